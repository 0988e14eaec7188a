/*
 * Screen that lists the student's unfinished tasks with pull-to-refresh and opens a tapped task in
 * TestingActivity. Each refresh sends one reused GetMyTaskRequest to the presenter, and
 * getMyTaskCallback fills the adapter, replacing rows when homework_id is 0 and appending
 * otherwise. A tap turns the item's questions into a bundle and, when a cached attempt exists for
 * this student, asks whether to resume before opening the test. initData must run before initView,
 * which hands its adapter to the list, and initPresenter must run before the first refresh.
 */
package com.renvovel.student.modules.myHomeWork.widget;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.lanlelix.EasyRecyclerView;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.renvovel.student.AppContext;
import com.renvovel.student.R;
import com.renvovel.student.base.StudentBaseActivity;
import com.renvovel.student.common.greendao.practice.PracticeDaoUtil;
import com.renvovel.student.common.views.DialogFragmentWithConfirm;
import com.renvovel.student.interfaces.OnClickCancleListener;
import com.renvovel.student.interfaces.OnClickOkListener;
import com.renvovel.student.modules.myHomeWork.adapter.MyHomeWorkAdapter;
import com.renvovel.student.modules.myHomeWork.bean.HomeWorkRecordBean;
import com.renvovel.student.modules.myHomeWork.mapper.PracticeBeanMapper;
import com.renvovel.student.modules.myHomeWork.presenter.IMyHomeWorkPresenter;
import com.renvovel.student.modules.myHomeWork.presenter.MyHomeWorkPresenterImpl;
import com.renvovel.student.modules.myHomeWork.view.IMyHomeWorkView;
import com.renvovel.student.modules.myHomeWork.vo.request.GetMyTaskRequest;
import com.renvovel.student.modules.myHomeWork.vo.response.GetMyTaskResponse;
import com.renvovel.student.modules.performance.vo.request.DelResponse;
import com.renvovel.student.modules.practice.vo.response.LoadPracticesResponse;
import com.renvovel.student.modules.practice.widget.TestingActivity;
import com.renvovel.student.utils.ClickUtil;
import com.renvovel.student.utils.DialogHelp;

public class GeneralHomeWorkActivity extends StudentBaseActivity
        implements IMyHomeWorkView, SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {

    @Bind(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    @Bind(R.id.tv_bound)
    TextView tv_bound;
    @Bind(R.id.tv_nodata)
    TextView tv_nodata;

    /**
     * Created in initPresenter; onRefresh calls it, so it must exist before any refresh.
     */
    private IMyHomeWorkPresenter iMyHomeWorkPresenter;
    /**
     * Built in initData and shared by the list, the tap handler and the result callback.
     */
    private MyHomeWorkAdapter adapter;
    /**
     * Created on the first refresh and reused afterward; its homework_id decides whether a result
     * replaces or extends the rows.
     */
    private GetMyTaskRequest getMyTaskRequest;
    /**
     * homeworks_id of the last row in the most recent non-empty result.
     */
    private String lastMyHomeworkId;
    /**
     * Resume prompt for a cached attempt, rebuilt on each tap of an item that has a cache.
     */
    private DialogFragmentWithConfirm dialogFragmentWithConfirm;


    @Override
    protected void initData() {
        super.initData();
        adapter = new MyHomeWorkAdapter(this,1);
    }

    @Override
    protected void initView() {
        super.initView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // adapter comes from initData; if that has not run yet, a null adapter is handed to the
        // list.
        recyclerView.setAdapterWithProgress(adapter);
        adapter.setNoMore(R.layout.view_nomore);
        recyclerView.startRefresh();
    }

    @Override
    protected void initEvent() {
        // Pull-to-refresh goes to onRefresh, which builds or resets the request.
        recyclerView.setRefreshListener(GeneralHomeWorkActivity.this);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // A tap rejected by the fast-click check does nothing: no toast, no dialog, no
                // navigation.
                if (!ClickUtil.isNotFastClick()) {
                    return;
                }

                // questions must be non-null; an empty list stops here with a toast saying the
                // homework has no questions.
                if (adapter.getItem(position).questions.size() == 0) {
                    showToast("该作业没有题目");
                    return;
                }

                // Wraps the item's questions, converted by PracticeBeanMapper, together with the
                // item id as practice_id, so they travel as one Parcelable.
                LoadPracticesResponse.Data bundleDate = new LoadPracticesResponse.Data();
                bundleDate.questions = PracticeBeanMapper.mapperLinkedHashMapPracticeBean(adapter.getItem(position).questions);
                bundleDate.practice_id = adapter.getItem(position).id;

                // final so the dialog listeners below can capture it; the item id goes in twice,
                // as practice_id and paper_id, and type is the fixed value 7.
                final Bundle bundle = new Bundle();
                bundle.putParcelable("questions", bundleDate);
                bundle.putString("practice_id", adapter.getItem(position).id);
                bundle.putInt("type", 7);
                bundle.putString("homeworkId", adapter.getItem(position).homeworks_id);
                bundle.putString("recordId", adapter.getItem(position).homeworks_record_id);
                bundle.putString("paper_id", adapter.getItem(position).id);

                //是否有缓存
                if (PracticeDaoUtil.hasCachePractice(adapter.getItem(position).id,
                        AppContext.getInstance().getLoginInfoFromDb().student_id)) {
                    // Rebuilt for every tap so the buttons start the item that was tapped.
                    dialogFragmentWithConfirm = null;
                    if (dialogFragmentWithConfirm == null) {
                        dialogFragmentWithConfirm
                                = DialogHelp.newInstance("是否继续上次作业记录", "确定", "取消", new OnClickOkListener() {
                            @Override
                            public void onCLickOk(String tag) {
                                bundle.putBoolean("hasCachePractice", true);
                                toActivity(TestingActivity.class, bundle);
                            }
                        }, new OnClickCancleListener() {
                            @Override
                            public void onClickCancle(String tag) {
                                bundle.putBoolean("hasCachePractice", false);
                                toActivity(TestingActivity.class, bundle);
                            }
                        }, "hasCachePractice");
                        // Not cancelable, so the dialog closes only through one of its two
                        // buttons, and both lead to TestingActivity.
                        dialogFragmentWithConfirm.setCancelable(false);
                    }
                    DialogHelp.showSpecifiedFragmentDialog(dialogFragmentWithConfirm, fragmentManager, "hasCachePractice");

                } else {
                    // No cached attempt for this paper id and student, so the test starts fresh
                    // without asking.
                    bundle.putBoolean("hasCachePractice", false);
                    toActivity(TestingActivity.class, bundle);

                }
            }
        });
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.fragment_general_homework);
    }

    @Override
    public void initPresenter() {
        iMyHomeWorkPresenter = new MyHomeWorkPresenterImpl(GeneralHomeWorkActivity.this);
    }

    @Override
    public void getMyTaskCallback(GetMyTaskResponse data) {

        // Only code 0 counts as success; any other code shows the empty view and hides both text
        // views.
        if (data.code == 0) {
            // homework_id 0 marks a fresh load, so the old rows are cleared first; onRefresh sets
            // it to 0 on every refresh after the first.
            if (getMyTaskRequest.homework_id == 0) {
                adapter.clear();
            }
            // data.data.list must be non-null; an empty list adds nothing and leaves
            // lastMyHomeworkId unchanged.
            adapter.addAll(data.data.list);
            if (data.data.list.size() > 0) {
                // Example: a result of 3 rows stores row 2's homeworks_id and hides tv_bound.
                lastMyHomeworkId = data.data.list.get(data.data.list.size() - 1).homeworks_id;
                tv_bound.setVisibility(View.GONE);
            }
            // Checks the adapter's total rather than this result, so an empty result appended
            // after earlier rows keeps those rows visible.
            if (adapter.getCount() == 0) {

                recyclerView.showEmpty();
                tv_nodata.setVisibility(View.GONE);
            }
        } else {
            recyclerView.showEmpty();
            tv_bound.setVisibility(View.GONE);
            tv_nodata.setVisibility(View.GONE);
        }
    }

    @Override
    public void getMyTaskErrorCallback() {
        // A failed request only stops the refresh indicator and the progress display; rows already
        // shown stay.
        recyclerView.setRefreshing(false);
        hideProgress();
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRefresh() {
        // On the first refresh, school_id and uid come from the stored login info and are parsed
        // as ints; a non-numeric value throws NumberFormatException.
        if (getMyTaskRequest == null) {
            getMyTaskRequest = new GetMyTaskRequest();
            getMyTaskRequest.school_id = Integer.parseInt(AppContext.getInstance().getLoginInfoFromDb().school_id);
            getMyTaskRequest.uid = Integer.parseInt(AppContext.getInstance().getLoginInfoFromDb().uid);
            getMyTaskRequest.student_no = AppContext.getInstance().getLoginInfoFromDb().student_no;
            // Per GetMyTaskRequest's field notes (1 unfinished, 2 finished, 0 all), this asks for
            // unfinished tasks only.
            getMyTaskRequest.state = 1;
            getMyTaskRequest.type = type;
        } else {
            // Later refreshes keep every other field and only reset homework_id to 0, so the next
            // result replaces the list.
            getMyTaskRequest.homework_id = 0;
        }
        iMyHomeWorkPresenter.getMyTask(getMyTaskRequest);
    }

    @Override
    public void delHomeworkResultCallback(DelResponse delResponse) {

    }

    @Override
    public void delHomeworkResultErrorCallback() {

    }
}
