/*
 * Shows activities as a paged, refreshable list, filtered by the arguments given to newInstance.
 * initData builds one request that every page load reuses, changing only its page number. A
 * refresh resets it to page 1 and replaces the items, while load-more advances it and appends. The
 * presenter answers through getActivityCallBack or getActivityError, which read isRefresh to tell
 * which of the two calls they are answering. Tapping an item opens the detail screen with the item
 * copied into the bean that screen reads.
 */
package com.renvovel.student.modules.archive.widget;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;

import com.lanlelix.EasyRecyclerView;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.renvovel.student.R;
import com.renvovel.student.base.BaseFragment;
import com.renvovel.student.modules.archive.adapter.ZoneActivityAdapter;
import com.renvovel.student.modules.archive.presenter.GetActivityPresenterImpl;
import com.renvovel.student.modules.archive.vo.GetActivityRequest;
import com.renvovel.student.modules.main.view.GetActivityView;
import com.renvovel.student.modules.main.vo.GetActivityResponse;
import com.renvovel.student.modules.main.vo.response.GetActivityOutsideDataListResponse;
import com.renvovel.student.utils.CommonUtils;
import com.renvovel.student.utils.JsonUtils;

public class ZoneActivityFragment extends BaseFragment implements RecyclerArrayAdapter.OnLoadMoreListener, GetActivityView,SwipeRefreshLayout.OnRefreshListener {
    @Bind(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    GetActivityPresenterImpl presenter;
    GetActivityRequest request;
    /**
     * Records whether the latest request was a refresh or a load-more. It is set before each
     * request so the shared callbacks know how to apply the result or undo the request.
     */
    boolean isRefresh=false;
    ZoneActivityAdapter activityAdapter;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_zone_activity;
    }

    /**
     * Stores the filter under fixed keys that initData reads back; the type goes under "stype".
     */
    public static  ZoneActivityFragment newInstance(boolean isFliter, int type, int stage, String level,String keyWord){
        Bundle args=new Bundle();
        args.putBoolean("isFliter",isFliter);
        args.putInt("stype",type);
        args.putInt("stage",stage);
        args.putString("level",level);
        args.putString("keyWord",keyWord);
        ZoneActivityFragment fragment=new ZoneActivityFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starts the list's refresh once the host activity is created; onRefresh is the refresh
        // listener registered in initEvent.
        recyclerView.startRefresh();
    }

    @Override
    public void initEvent() {
        recyclerView.setRefreshListener(this);
        activityAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle=new Bundle();
                // The detail screen shows an outside activity from its bean, filled from the item.
                bundle.putInt("huodong_flag", 2);
                // The item goes to a Gson JSON tree and back, so a Serializable ListBean with the
                // same fields reaches the detail screen.
                bundle.putSerializable("datas", JsonUtils.deserialize(CommonUtils.getGson().toJsonTree(activityAdapter.getItem(position)),
                        GetActivityOutsideDataListResponse.DataBean.ListBean.class));
                toActivity(ActionDetailActivity.class,bundle);
            }
        });
    }

    @Override
    public void initData() {
        presenter=new GetActivityPresenterImpl(this);
        request=new GetActivityRequest();
        // Filter fields are copied only when isFliter is true; otherwise they keep the request's
        // defaults. keyword becomes an empty string whenever it is still null, filtered or not.
        if(getArguments().getBoolean("isFliter")){
            request.s_type=getArguments().getInt("stype",0);
            request.stage=getArguments().getInt("stage",0);
            request.level=getArguments().getString("level","");

            request.keyword=getArguments().getString("keyWord","");
        }
        if(request.keyword==null)
        {   request.keyword="";}
        request.page=1;
        activityAdapter=new ZoneActivityAdapter(getContext());
    }

    @Override
    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapterWithProgress(activityAdapter);
        // Footer views: the more view triggers onLoadMore, the nomore view marks the end, and
        // tapping the error view resumes loading after pauseMore.
        activityAdapter.setMore(R.layout.view_more, this);
        activityAdapter.setNoMore(R.layout.view_nomore);
        activityAdapter.setError(R.layout.view_error).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activityAdapter.resumeMore();
            }
        });
    }

    @Override
    public void onRefresh() {
        // Refresh always restarts from page 1, so later load-more calls count up from there.
        isRefresh=true;
        request.page=1;
        presenter.getStudentArchivesScore(request);
    }

    @Override
    public void getActivityCallBack(GetActivityResponse getActivityResponse) {
        // The refresh spinner stops whatever the response code is.
        if(isRefresh){
            recyclerView.setRefreshing(false);
        }
        // Code 0 means success. Any other code shows msg and falls into the same error path as a
        // failed call.
        if(getActivityResponse.code==0){
            if(isRefresh){
                activityAdapter.clear();
                // A refresh clears the list first, then shows the empty view if the new list is
                // null or has no items.
                if(getActivityResponse.getData().getList()!=null&&getActivityResponse.getData().getList().size()>0){
                    activityAdapter.addAll(getActivityResponse.getData().getList());
                }else{
                    recyclerView.showEmpty();
                }
            }else{
                activityAdapter.addAll(getActivityResponse.getData().getList());
            }
        }else{
            showToast(getActivityResponse.msg);
            getActivityError();
        }
    }

    @Override
    public void getActivityError() {
        if(isRefresh){
            recyclerView.setRefreshing(false);
        }else{
            // A failed load-more undoes its page increment, so the retry asks for the same page:
            // page 3 fails, page goes back to 2, and the next onLoadMore requests 3 again.
            request.page-=1;
            activityAdapter.pauseMore();
        }
    }

    @Override
    public void onLoadMore() {
        // Advances the shared request by one page before calling the presenter; getActivityError
        // reverses this on failure.
        isRefresh=false;
        request.page+=1;
        presenter.getStudentArchivesScore(request);
    }

}
