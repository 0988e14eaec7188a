/*
 * One tab of homework tasks, loaded page by page through the presenter and shown in a
 * pull-to-refresh list with load-more. The type argument picks both the request filter and what a
 * row tap opens: type 1 launches the practice screen with the homework's questions, type 2 the
 * homework detail screen. Refresh resets the homework_id cursor to 0, load-more sets it to the
 * last row's id, and the callback clears rows only when the cursor is 0. Date-change and refresh
 * events from the bus restart loading from the first page.
 */
package com.renvovel.student.modules.myHomeWork.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lanlelix.EasyRecyclerView;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.squareup.otto.Subscribe;
import com.renvovel.student.AppContext;
import com.renvovel.student.AppManager;
import com.renvovel.student.R;
import com.renvovel.student.base.StudentBaseFragment;
import com.renvovel.student.event.ChangeDateEvent;
import com.renvovel.student.event.RefreshHomeWorkEvent;
import com.renvovel.student.modules.myHomeWork.adapter.MyHomeWorkAdapter;
import com.renvovel.student.modules.myHomeWork.bean.HomeWorkRecordBean;
import com.renvovel.student.modules.myHomeWork.mapper.PracticeBeanMapper;
import com.renvovel.student.modules.myHomeWork.presenter.IMyHomeWorkPresenter;
import com.renvovel.student.modules.myHomeWork.presenter.MyHomeWorkPresenterImpl;
import com.renvovel.student.modules.myHomeWork.view.IMyHomeWorkView;
import com.renvovel.student.modules.myHomeWork.vo.request.GetMyTaskRequest;
import com.renvovel.student.modules.myHomeWork.vo.response.GetMyTaskResponse;
import com.renvovel.student.modules.myHomeWork.widget.MyHomeWorkActivity;
import com.renvovel.student.modules.myHomeWork.widget.MyHomeWorkViewPagerActivity;
import com.renvovel.student.modules.performance.vo.request.DelResponse;
import com.renvovel.student.modules.personal.widget.PersonalActivity;
import com.renvovel.student.modules.practice.vo.response.LoadPracticesResponse;
import com.renvovel.student.modules.practice.widget.TestingActivity;
import com.renvovel.student.utils.ClickUtil;
import com.renvovel.student.utils.NetUtils;
import com.renvovel.student.utils.StringUtils;

public class GeneralHomeWorkFragment extends StudentBaseFragment implements IMyHomeWorkView, RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    @Bind(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    @Bind(R.id.tv_bound)
    TextView tv_bound;
    /**
     * Read from the arguments in initData; only 1 and 2 give row taps an action.
     */
    private int type;
    private MyHomeWorkAdapter adapter;
    private IMyHomeWorkPresenter iMyHomeWorkPresenter;
    /**
     * Built on the first refresh and reused; its homework_id is the paging cursor, 0 meaning the
     * first page.
     */
    private GetMyTaskRequest getMyTaskRequest;
    /**
     * homeworks_id of the last row of the latest non-empty page; onLoadMore parses it, so a page
     * must have loaded first.
     */
    private String lastMyHomeworkId;
    /**
     * Time filter sent with each request; 0 until a date-change event sets it.
     */
    private int mTime = 0;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_general_homework;
    }

    /**
     * The type goes into the arguments, where initData reads it back.
     */
    public static GeneralHomeWorkFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        GeneralHomeWorkFragment buyClassFragment = new GeneralHomeWorkFragment();
        buyClassFragment.setArguments(bundle);
        return buyClassFragment;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With no network, the empty view is shown and no request is made.
        if (NetUtils.isNetworkConnected(getContext())) {
            recyclerView.startRefresh();
        } else {
            recyclerView.showEmpty();
        }
    }

    @Override
    public void initEvent() {
        recyclerView.setRefreshListener(this);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                if (ClickUtil.isNotFastClick()) {//防止多次点击
                    if (type == 1) {
                        // questions must be non-null here; an empty map gives the toast instead of
                        // opening the screen.
                        if (adapter.getItem(i).questions.size() != 0) {
                            LoadPracticesResponse.Data data = new LoadPracticesResponse.Data();
                            data.questions = PracticeBeanMapper.mapperLinkedHashMapPracticeBean(adapter.getItem(i).questions);
                            data.practice_id = adapter.getItem(i).id;

                            Bundle bundle = new Bundle();
                            bundle.putParcelable("questions", data);
                            bundle.putString("practice_id", adapter.getItem(i).id);
                            bundle.putInt("type", 7);
                            bundle.putString("homeworkId", adapter.getItem(i).homeworks_id);
                            bundle.putString("recordId", adapter.getItem(i).homeworks_record_id);
                            toActivity(TestingActivity.class, bundle);
                        } else {
                            showToast("该作业没有题目");
                        }
                    } else if (type == 2) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("homework_id", StringUtils.parseInt(adapter.getItem(i).homeworks_id));
                        bundle.putInt("homework_record_id", StringUtils.parseInt(adapter.getItem(i).homeworks_record_id));
                        toActivity(MyHomeWorkActivity.class, bundle);
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        iMyHomeWorkPresenter = new MyHomeWorkPresenterImpl(this);
        // Holder type 1 is fixed here, independent of the tab's type argument read next.
        adapter = new MyHomeWorkAdapter(getActivity(), 1);
        type = getArguments().getInt("type");
    }

    @Override
    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapterWithProgress(adapter);
        recyclerView.setRefreshingColorResources(R.color.colorPrimary, R.color.colorPrimaryDark, R.color.colorPrimaryLight, R.color.colorAccent);
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore);
        SpannableStringBuilder style = new SpannableStringBuilder(tv_bound.getText().toString());
        // Colors characters 9 through 12 (the end index 13 is exclusive) of the layout text green;
        // text shorter than 13 characters makes setSpan throw.
        style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.green)), 9, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_bound.setText(style);
    }

    @Override
    public void onRefresh() {
        if (getMyTaskRequest == null) {
            getMyTaskRequest = new GetMyTaskRequest();
            // Integer.parseInt throws if the stored school_id or uid is not a number.
            getMyTaskRequest.school_id = Integer.parseInt(AppContext.getInstance().getLoginInfoFromDb().school_id);
            getMyTaskRequest.uid = Integer.parseInt(AppContext.getInstance().getLoginInfoFromDb().uid);
            getMyTaskRequest.student_no = AppContext.getInstance().getLoginInfoFromDb().student_no;
            // state stays 1 and type is this tab's for every later page and refresh, since the
            // request object is reused.
            getMyTaskRequest.state = 1;
            getMyTaskRequest.type = type;
        } else {
            // Resetting the cursor makes the callback clear the old rows before adding the new
            // page.
            getMyTaskRequest.homework_id = 0;
        }
        // Set on every refresh, so a date picked by the event applies to the next request.
        getMyTaskRequest.time = mTime;
        iMyHomeWorkPresenter.getMyTask(getMyTaskRequest);
    }

    @Override
    public void onLoadMore() {
        // Example: if the last page ended with homeworks_id "42", homework_id becomes 42 and the
        // callback appends the next page.
        getMyTaskRequest.homework_id = Integer.parseInt(lastMyHomeworkId);
        iMyHomeWorkPresenter.getMyTask(getMyTaskRequest);
    }

    @Override
    public void getMyTaskCallback(final GetMyTaskResponse getMyTaskResponse) {
        if (getMyTaskResponse.code == 0) {
            // Cursor 0 (a refresh) clears first; any other value (load-more) appends after
            // existing rows.
            if (getMyTaskRequest.homework_id == 0) {
                adapter.clear();
            }
            adapter.addAll(getMyTaskResponse.data.list);
            // An empty page leaves the cursor id and the hint's visibility as they were.
            if (getMyTaskResponse.data.list.size() > 0) {
                lastMyHomeworkId = getMyTaskResponse.data.list.get(getMyTaskResponse.data.list.size() - 1).homeworks_id;
                tv_bound.setVisibility(View.GONE);
            }
            // The empty view shows only when no rows remain, so an empty load-more page keeps
            // earlier rows on screen.
            if (adapter.getCount() == 0) {
                recyclerView.showEmpty();
            }
        } else {
            // A non-zero code shows the empty view and hides the hint without clearing loaded
            // rows.
            recyclerView.showEmpty();
            tv_bound.setVisibility(View.GONE);
        }
    }

    @Override
    public void getMyTaskErrorCallback() {
        recyclerView.setRefreshing(false);
        // The empty view is shown 500 ms after refreshing is switched off, if no rows are loaded.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (adapter.getCount() == 0) {
                    recyclerView.showEmpty();
                }
            }
        }, 500);
    }

    @OnClick({R.id.tv_bound})
    public void click(View view) {
        // tv_bound is the only id handled, opening the personal screen.
        switch (view.getId()) {
            case R.id.tv_bound:
                toActivity(PersonalActivity.class);
                break;
        }
    }

    @Override
    public void delHomeworkResultCallback(DelResponse delResponse) {

    }


    @Override
    public void delHomeworkResultErrorCallback() {

    }

    /**
     * Acts only when the host activity is the current foreground one, compared by toString. The
     * cast requires the host to be MyHomeWorkViewPagerActivity. The date index is stored on the
     * host for the tab named by the event (1 to selectIndex1, any other to selectIndex2), but only
     * the tab whose type matches reloads, with mTime from StringUtils.dealSelectedDate.
     */
    @Subscribe
    public void dateChangeEvent(ChangeDateEvent changeDateEvent) {
        MyHomeWorkViewPagerActivity myHomeWorkViewPagerActivity = (MyHomeWorkViewPagerActivity) getActivity();
        if (myHomeWorkViewPagerActivity.toString().equals(AppManager.getAppManager().currentActivity().toString())) {
            if (changeDateEvent.type == 1) {
                myHomeWorkViewPagerActivity.selectIndex1 = changeDateEvent.dateIndex;
            } else {
                myHomeWorkViewPagerActivity.selectIndex2 = changeDateEvent.dateIndex;
            }
            if (changeDateEvent.type == type) {
                mTime = StringUtils.dealSelectedDate(changeDateEvent.dateIndex);
                recyclerView.startRefresh();
            }
        }
    }

    @Subscribe
    public void refreshEvent(RefreshHomeWorkEvent refreshHomeWorkEvent) {
        // Any such event reloads from the first page with the current time filter, with no host
        // check.
        recyclerView.startRefresh();
    }
}
