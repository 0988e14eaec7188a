/*
 * Lists activities page by page for one of three kinds, chosen by huodong_flag from the launching
 * intent. Flag 1 uses the school-list adapter and presenter call; flags 2 and 3 share the
 * outside-list adapter and call, differing only in request.category. onRefresh and onLoadMore fill
 * the shared request and call presenter_school. Results come back through the callback methods,
 * which use isRefresh to decide whether to replace the adapter contents or append to them.
 * initPresenter must run before the first refresh because it creates the request.
 */
package com.renvovel.student.modules.archive.widget;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.lanlelix.EasyRecyclerView;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.renvovel.student.R;
import com.renvovel.student.base.StudentBaseActivity;
import com.renvovel.student.modules.archive.adapter.GetActivityOutsideDataListAdapter;
import com.renvovel.student.modules.archive.adapter.GetActivitySchoolDataListAdapter;
import com.renvovel.student.modules.archive.adapter.ZoneActivityAdapter;
import com.renvovel.student.modules.archive.presenter.GetActivitySchoolDataListPresenterImpl;
import com.renvovel.student.modules.archive.vo.GetActivityRequest;
import com.renvovel.student.modules.main.view.GetActivitySchoolDataListView;
import com.renvovel.student.modules.main.view.GetActivityView;
import com.renvovel.student.modules.main.vo.GetActivityResponse;
import com.renvovel.student.modules.main.vo.response.GetActivityOutsideDataListResponse;
import com.renvovel.student.modules.main.vo.response.GetActivitySchoolDataListResponse;
import com.renvovel.student.modules.myHomeWork.vo.request.GetMyTaskRequest;
import com.renvovel.student.utils.StringUtils;

/**
 * 活动列表页面，按huodong_flag展示校内活动、校外活动或艺术特长
 */

public class ActivityRecordActivity extends StudentBaseActivity implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener, GetActivityView,GetActivitySchoolDataListView {
    @Bind(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    @Bind(R.id.tv_bound)
    TextView tv_bound;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.tv_nodata)
    TextView tv_nodata;
    /**
     * One request object is reused for every call, so page and category carry over between
     * refreshes and loads.
     */
    GetActivityRequest request;
    GetActivitySchoolDataListPresenterImpl presenter_school;
    ZoneActivityAdapter activityAdapter;
    GetActivitySchoolDataListAdapter adapter_schoolDataList;//校内活动
    GetActivityOutsideDataListAdapter adapter_schoolOutsideDataDataList;//校外活动、艺术特长

    private GetMyTaskRequest getMyTaskRequest;
    /**
     * Set just before each request, and read by the callbacks. It therefore describes the most
     * recent request, not necessarily the one a given response answers.
     */
    boolean isRefresh = false;
    private int huodong_flag;//区分活动类型，校园1，校外2，艺术3

    @Override
    protected void initData() {
        super.initData();
        // All three adapters are created here because initEvent registers a click listener on each
        // of them, whatever the flag.
        activityAdapter = new ZoneActivityAdapter(this);
        adapter_schoolDataList=new GetActivitySchoolDataListAdapter(this);
        adapter_schoolOutsideDataDataList=new GetActivityOutsideDataListAdapter(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // getInt returns 0 when the key is missing. With 0 or any value outside 1 to 3, no adapter
        // is attached and onRefresh sends nothing.
        huodong_flag = getIntent().getBundleExtra("bundle").getInt("huodong_flag");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        if (huodong_flag == 1) {
            toolbar_title.setText("\u6821\u5185\u6d3b\u52a8");//校内活动
            recyclerView.setAdapterWithProgress(adapter_schoolDataList);
            // Passing this wires onLoadMore as the load-more listener, with view_more as its
            // footer layout and view_nomore as the end-of-list layout.
            adapter_schoolDataList.setMore(R.layout.view_more, this);
            adapter_schoolDataList.setNoMore(R.layout.view_nomore);
        } else if (huodong_flag == 2) {
            toolbar_title.setText("\u6821\u5916\u6d3b\u52a8");//校外活动
            recyclerView.setAdapterWithProgress(adapter_schoolOutsideDataDataList);
            adapter_schoolOutsideDataDataList.setMore(R.layout.view_more, this);
            adapter_schoolOutsideDataDataList.setNoMore(R.layout.view_nomore);

        } else if (huodong_flag == 3) {
            toolbar_title.setText("\u827a\u672f\u7279\u957f");//艺术特长
            recyclerView.setAdapterWithProgress(adapter_schoolOutsideDataDataList);
            adapter_schoolOutsideDataDataList.setMore(R.layout.view_more, this);
            adapter_schoolOutsideDataDataList.setNoMore(R.layout.view_nomore);
        }

        recyclerView.startRefresh();
    }

    @Override
    protected void initEvent() {
        recyclerView.setRefreshListener(this);
        activityAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // Rows of activityAdapter send a parsed int id plus otype. The other two adapters
                // send the whole item under "datas" instead, so ActionDetailActivity receives
                // different keys depending on which list was tapped.
                bundle.putInt("action_id", StringUtils.parseInt(activityAdapter.getItem(position).id));
                bundle.putString("action_type", activityAdapter.getItem(position).otype);
                bundle.putInt("huodong_flag", huodong_flag);
                toActivity(ActionDetailActivity.class, bundle);
            }
        });
        adapter_schoolDataList.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putInt("huodong_flag", huodong_flag);
                bundle.putSerializable("datas",adapter_schoolDataList.getItem(position));
                toActivity(ActionDetailActivity.class, bundle);
            }
        });
        adapter_schoolOutsideDataDataList.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putInt("huodong_flag", huodong_flag);
                bundle.putSerializable("datas",adapter_schoolOutsideDataDataList.getItem(position));
                toActivity(ActionDetailActivity.class, bundle);
            }
        });

    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_activity_record);
    }

    @Override
    public void initPresenter() {
        presenter_school=new GetActivitySchoolDataListPresenterImpl(this);
        request = new GetActivityRequest();
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        // A refresh always restarts at page 1; after three load-mores page is 4, and it returns to
        // 1 here.
        request.page = 1;
        if (huodong_flag ==1){
            presenter_school.getActivitySchoolDataList(request);//校内活动
        }else if (huodong_flag ==2){
            // Flag 2 asks for category 1 and flag 3 for category 2. Flag 1 never sets category, so
            // it keeps the request's default.
            request.category=1;
            presenter_school.getActivityOutsideDataList(request);//校外
        }else if (huodong_flag ==3){
            request.category=2;
            presenter_school.getActivityOutsideDataList(request);//艺术
        }
    }

    @Override
    public void onLoadMore() {
        isRefresh = false;
        // The page advances before the call: after a refresh page is 1, the first load-more asks
        // for 2 and the next for 3.
        request.page += 1;
        if (huodong_flag == 1) {//校内活动
            presenter_school.getActivitySchoolDataList(request);
        } else if (huodong_flag == 2) {//校外
            request.category=1;
            presenter_school.getActivityOutsideDataList(request);
        } else if (huodong_flag == 3) {//	艺术
            request.category=2;
            presenter_school.getActivityOutsideDataList(request);
        }

    }

    @Override
    public void getActivityCallBack(GetActivityResponse response) {
        if (isRefresh) recyclerView.setRefreshing(false);
        if (response.code == 0) {
            if (isRefresh) {
                activityAdapter.clear();
                // On a refresh with a null or empty list, the adapter stays cleared, showEmpty
                // displays the empty state and tv_nodata is hidden. Returning early skips addAll,
                // so a null list never reaches it.
                if (response.getData().getList() == null || response.getData().getList().size() <= 0) {
                    recyclerView.showEmpty();
                    tv_nodata.setVisibility(View.GONE);
                    return;
                }
                activityAdapter.addAll(response.getData().getList());
            } else {
                // A further page is appended after the existing rows; an empty page adds nothing.
                activityAdapter.addAll(response.getData().getList());
            }
        } else {
            // A non-zero code only shows the server message. The adapter contents stay as they
            // are, and so does a page number already advanced by onLoadMore.
            showToast(response.msg);
        }
    }

    @Override
    public void getActivityError() {
        // Only clears the refresh indicator; the page number is left as it is.
        if (isRefresh) recyclerView.setRefreshing(false);
    }

    @Override
    public void getGetActivitySchoolDataListViewCallBack(GetActivitySchoolDataListResponse response) {
        if (isRefresh) recyclerView.setRefreshing(false);
        if (response.code == 0) {
            if (isRefresh) {
                adapter_schoolDataList.clear();
                if (response.getData().getList() == null || response.getData().getList().size() <= 0) {
                    recyclerView.showEmpty();
                    tv_nodata.setVisibility(View.GONE);
                    return;
                }
                adapter_schoolDataList.addAll(response.getData().getList());
            } else {
                adapter_schoolDataList.addAll(response.getData().getList());
            }
        } else {
            showToast(response.msg);
        }

    }

    @Override
    public void getGetActivityOutsideDataListViewCallBack(GetActivityOutsideDataListResponse response) {
        if (isRefresh) recyclerView.setRefreshing(false);
        if (response.code == 0) {
            if (isRefresh) {
                adapter_schoolOutsideDataDataList.clear();
                if (response.getData().getList() == null || response.getData().getList().size() <= 0) {
                    recyclerView.showEmpty();
                    tv_nodata.setVisibility(View.GONE);
                    return;
                }
                adapter_schoolOutsideDataDataList.addAll(response.getData().getList());
            } else {
                adapter_schoolOutsideDataDataList.addAll(response.getData().getList());
            }
        } else {
            showToast(response.msg);
        }
    }

    @Override
    public void getGetActivitySchoolDataListViewError() {
        if (isRefresh) recyclerView.setRefreshing(false);
        else request.page -= 1;
    }

}
