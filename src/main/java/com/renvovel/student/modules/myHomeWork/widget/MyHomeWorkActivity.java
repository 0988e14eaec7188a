/*
 * Lists one week's homework assignments in a pull-to-refresh list and sends each tapped item
 * either to an answering screen or to a result screen. initData reads the homework and record ids
 * from the launching intent, creates the adapter and starts a refresh. onRefresh sends a
 * GetMyWeekTaskRequest through the week-task presenter, and its callbacks fill the list or switch
 * it to the empty state. A finished item asks the analysis presenter for a full analysis, and its
 * callback opens TestingActivity in performance mode. Other items open TestingActivity with the
 * item's own questions.
 */
package com.renvovel.student.modules.myHomeWork.widget;

import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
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
import com.renvovel.student.R;
import com.renvovel.student.base.StudentBaseActivity;
import com.renvovel.student.common.enums.ComeInType;
import com.renvovel.student.event.RerWeekHomeWorkEvent;
import com.renvovel.student.modules.myHomeWork.adapter.MyHomeWorkAdapter;
import com.renvovel.student.modules.myHomeWork.bean.HomeWorkRecordBean;
import com.renvovel.student.modules.myHomeWork.mapper.PracticeBeanMapper;
import com.renvovel.student.modules.myHomeWork.presenter.MyWeekHomeWorkPresenterImpl;
import com.renvovel.student.modules.myHomeWork.view.IMyWeekHomeWorkView;
import com.renvovel.student.modules.myHomeWork.vo.request.GetMyWeekTaskRequest;
import com.renvovel.student.modules.myHomeWork.vo.response.GetMyTaskResponse;
import com.renvovel.student.modules.performance.presenter.HomeworkAnalysisPresenterImpl;
import com.renvovel.student.modules.performance.presenter.IHomeworkAnalysisPresenter;
import com.renvovel.student.modules.performance.view.IHomeworkAnalyzeView;
import com.renvovel.student.modules.performance.vo.request.WeekHomeworkAnalysisRequest;
import com.renvovel.student.modules.performance.vo.response.HomeworkAllAnalysisResponse;
import com.renvovel.student.modules.performance.vo.response.HomeworkAnalysisResponse;
import com.renvovel.student.modules.performance.vo.response.HomeworkErrorAnalysisResponse;
import com.renvovel.student.modules.performance.vo.response.PerformanceAnalysisResponse;
import com.renvovel.student.modules.performance.vo.response.WeekHomeWorkAnalysisResponse;
import com.renvovel.student.modules.personal.widget.PersonalActivity;
import com.renvovel.student.modules.practice.beans.PracticeBean;
import com.renvovel.student.modules.practice.vo.response.LoadPracticesResponse;
import com.renvovel.student.modules.practice.widget.TestingActivity;
import com.renvovel.student.utils.StringUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * 周作业界面
 */
public class MyHomeWorkActivity extends StudentBaseActivity implements IMyWeekHomeWorkView, SwipeRefreshLayout.OnRefreshListener, IHomeworkAnalyzeView {

    @Bind(R.id.al_main)
    AppBarLayout al_main;
    @Bind(R.id.recyclerView)
    EasyRecyclerView recyclerView;

    @Bind(R.id.tv_bound)
    TextView tv_bound;

    /**
     * Created in initData with the ERROR constant, but also used by initView and initEvent, so
     * those must run after initData or they would receive a null adapter.
     */
    private MyHomeWorkAdapter adapter;
    private MyWeekHomeWorkPresenterImpl iMyHomeWorkPresenter;
    /**
     * Built once, on the first refresh, and reused afterwards, so later refreshes query the same
     * homework and record ids.
     */
    private GetMyWeekTaskRequest getMyTaskRequest;
    /**
     * Stays false for the first load so nothing is cleared. From the second onRefresh on it is
     * true, and each successful response replaces the list instead of appending to it.
     */
    private boolean isRefresh = false;
    private int homework_id;
    private int homework_record_id;

    private IHomeworkAnalysisPresenter iHomeworkAnalysisPresenter;
    private static final int SINGLE = 1;
    private static final int ERROR = 2;
    /**
     * ALL is the analysis type sent for a finished item; ERROR is only handed to the adapter
     * constructor.
     */
    private static final int ALL = 3;
    /**
     * Saved when a finished item is tapped, before the analysis request goes out, because the
     * later callback has no other way to get the item's id.
     */
    private String practice_id;
    private PerformanceAnalysisResponse.Data scantro;

    @Override
    public void initPresenter() {
        iHomeworkAnalysisPresenter = new HomeworkAnalysisPresenterImpl(this);
        iMyHomeWorkPresenter = new MyWeekHomeWorkPresenterImpl(this);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_my_home_work);
    }

    @Override
    protected void initView() {
        super.initView();
        al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBackground));
        //初始化RecyclerView
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        //配置下拉刷新颜色
        recyclerView.setRefreshingColorResources(R.color.colorPrimary, R.color.colorPrimaryDark, R.color.colorPrimaryLight, R.color.colorAccent);

        // Colours characters 9 to 12 of the layout's hint text green (the end index 13 is
        // exclusive, so four characters). The text must be at least 13 characters long, or setSpan
        // throws an IndexOutOfBoundsException.
        SpannableStringBuilder builder = new SpannableStringBuilder(tv_bound.getText().toString());
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.green));
        builder.setSpan(foregroundColorSpan, 9, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_bound.setText(builder);
    }

    @Override
    protected void initEvent() {

        recyclerView.setRefreshListener(this);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // start_time is treated as seconds, so the clock is divided by 1000 before
                // comparing. For example, a clock of 5,000,000 ms is 5,000 s, and an item with
                // start_time 6000 still shows the not-started toast.
                long start_time = StringUtils.parseLong(adapter.getItem(position).start_time);
                if (System.currentTimeMillis() / 1000 < start_time) {
                    showToast("该作业未到开始时间");
                } else {
                    // States "1" and "2" take the result path. Any other state, including a null
                    // one, goes to the answering screen.
                    if ("1".equals(adapter.getItem(position).state) || "2".equals(adapter.getItem(position).state)) {
                        //报错报告
                        practice_id = adapter.getItem(position).id;
                        // Arguments go in this order: homework id, homework record id, item id,
                        // and ALL as the analysis type.
                        WeekHomeworkAnalysisRequest request = new WeekHomeworkAnalysisRequest(StringUtils.parseInt(adapter.getItem(position).homeworks_id), StringUtils.parseInt(adapter.getItem(position).homeworks_record_id), StringUtils.parseInt(adapter.getItem(position).id), ALL);
                        iHomeworkAnalysisPresenter.weekHomeworkResultAnalyze(request);
                    } else {
                        // An item with an empty question list shows a toast and opens nothing.
                        if (adapter.getItem(position).questions.size() == 0) {
                            showToast("该作业没有题目");
                        } else {
                            LoadPracticesResponse.Data questions = new LoadPracticesResponse.Data();
                            // Reshapes the item's questions into the nested LinkedHashMap that
                            // LoadPracticesResponse.Data holds, the same shape the analysis
                            // callback later passes on.
                            questions.questions = PracticeBeanMapper.mapperLinkedHashMapPracticeBean(adapter.getItem(position).questions);
                            questions.practice_id = adapter.getItem(position).id;
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("questions", questions);
                            bundle.putString("practice_id", adapter.getItem(position).id);
                            bundle.putInt("type", 7);
                            bundle.putString("homeworkId", adapter.getItem(position).homeworks_id);
                            bundle.putString("recordId", adapter.getItem(position).homeworks_record_id);
                            bundle.putInt("homeWorkType", 1);//周作业
                            toActivity(TestingActivity.class, bundle);
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();

        // The launching intent must carry a Bundle extra named "bundle", or the next line throws.
        // Either id missing from that bundle reads as 0.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        homework_id = bundle.getInt("homework_id");
        homework_record_id = bundle.getInt("homework_record_id");
        adapter = new MyHomeWorkAdapter(this, ERROR);
        recyclerView.startRefresh();
    }

    @Override
    public void onRefresh() {
        //加载周作业
        if (getMyTaskRequest == null) {
            getMyTaskRequest = new GetMyWeekTaskRequest();
            getMyTaskRequest.homework_id = homework_id;
            getMyTaskRequest.homework_record_id = homework_record_id;
        } else {
            isRefresh = true;
        }
        iMyHomeWorkPresenter.getMyWeekTask(getMyTaskRequest);
    }

    @OnClick({R.id.tv_homework_record, R.id.tv_bound})
    public void click(View view) {
        // Each listed id picks a destination. Any other id returns early, so toActivity never
        // receives a null class.
        Class<? extends StudentBaseActivity> cls = null;
        switch (view.getId()) {
            case R.id.tv_homework_record:
                cls = HomeWorkRecordActivity.class;
                break;
            case R.id.tv_bound:
                //跳转到个人中心界面去绑定班级
                cls = PersonalActivity.class;
                break;
            default:
                return;
        }
        toActivity(cls);
    }

    @Override
    public void getMyWeekTaskCallback(GetMyTaskResponse getMyTaskResponse) {
        // Code 0 means success and data.list is then read directly. Any other code shows the empty
        // state and brings the binding hint back.
        if (getMyTaskResponse.code == 0) {
            if (isRefresh)
                adapter.clear();
            adapter.addAll(getMyTaskResponse.data.list);
            // The binding hint is hidden once any item arrives. An empty result switches the list
            // to its empty view instead.
            if (getMyTaskResponse.data.list.size() > 0) {
                tv_bound.setVisibility(View.GONE);
            }
            if (adapter.getCount() == 0) {
                recyclerView.showEmpty();
            }
        } else {
            recyclerView.showEmpty();
            tv_bound.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getMyWeekTaskErrorCallback() {
        // Stops the refresh spinner right away. new Handler() uses the calling thread's Looper, so
        // this callback must run on a thread that has one, such as the main thread.
        recyclerView.setRefreshing(false);
        /**
         * 这里需要延迟调用切换到showEmpty状态，
         * 因为加载动画需要一定的过渡时间，设置延迟后效果比较好
         */
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                recyclerView.showEmpty();
            }
        }, 500);
    }

    @Override
    public void getHomeworkAnalyzeError() {

    }

    @Override
    public void homeworkResultAnalyzeCallback(HomeworkAnalysisResponse homeworkAnalysisResponse) {

    }

    @Override
    public void weekHomeworkResultAnalyzeCallback(HomeworkAllAnalysisResponse homeworkAllAnalysisResponse, WeekHomeWorkAnalysisResponse.Data weekAllScantro) {
        // Only the data map of the response and the per-question scan data go on to the shared
        // handler.
        practiceAllCallback(homeworkAllAnalysisResponse.data, weekAllScantro);
    }

    @Override
    public void getHomeworkAllQuestionAnalyzeCallback(HomeworkAllAnalysisResponse homeworkAllAnalysisResponse) {

    }

    @Override
    public void getHomeworkErrorQuestionAnalyzeCallback(HomeworkErrorAnalysisResponse homeworkErrorAnalysisResponse) {

    }

    private void practiceAllCallback(LinkedHashMap<Integer, LinkedHashMap<Integer, ArrayList<PracticeBean>>> data, WeekHomeWorkAnalysisResponse.Data scantro) {
        // Adds up the inner-map sizes under outer keys 1 and 2, and a missing key adds nothing.
        // For example, three entries under key 1 and none under key 2 give 3, which opens the
        // result screen. If both keys are absent the count is 0 and only a toast is shown.
        int errorCount = 0;
        if (data.get(1) != null) {
            errorCount += data.get(1).size();
        }
        if (data.get(2) != null) {
            errorCount += data.get(2).size();
        }
        if (errorCount <= 0) {
            showToast("作业成绩计算中");
        } else {
            Bundle bundle = new Bundle();
            LoadPracticesResponse.Data questions = new LoadPracticesResponse.Data();
            // Uses the id saved when the item was tapped, because the analysis response itself
            // carries none.
            questions.practice_id = practice_id;
            questions.questions = data;
            /**
             * 因为复用 TestingActivity 界面,设置界面显示类型为 PERFORMANCE（获得成绩）
             * 传递全部的试题
             * 传递扫描题目
             */
            bundle.putInt("type", ComeInType.PERFORMANCE.getValue());
            bundle.putParcelable("questions", questions);

            // The scan data from the parameter is rewrapped in a PerformanceAnalysisResponse.Data
            // and sent under the key "scantro".
            PerformanceAnalysisResponse.Data questionPerformanceList = new PerformanceAnalysisResponse.Data();
            questionPerformanceList.questions = scantro.data;
            bundle.putParcelable("scantro", questionPerformanceList);
            toActivity(TestingActivity.class, bundle);
        }
    }

    /**
     * Subscribed through Otto, so a posted RerWeekHomeWorkEvent starts a new refresh of the list.
     */
    @Subscribe
    public void dateChangeEvent(RerWeekHomeWorkEvent rerWeekHomeWorkEvent) {
        recyclerView.startRefresh();
    }

}
