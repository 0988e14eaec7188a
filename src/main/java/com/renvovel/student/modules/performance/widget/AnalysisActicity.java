/*
 * Shows the result screen after a practice, a mock exam, a homework or a review, and chooses the
 * data source from the "type" int inside the intent's "bundle" extra. initData reads that bundle
 * and setType issues one presenter request, unless the data came in the bundle. The replies reach
 * analysisCallback or reviewAnalysisCallback, which fill the music and painting grids, the
 * evaluation lines, the score and the time, and keep the summary in scantro. The all button, the
 * error button and grid clicks set currentAnalysisType and ask for question analyses. Their
 * callbacks group the questions and start TestingActivity with them plus an edited copy of
 * scantro. initPresenter must run before initData, and initData must run before initView and
 * initEvent, because those steps use the presenters and adapters that are created earlier.
 */
package com.renvovel.student.modules.performance.widget;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.anthonycr.grant.PermissionsManager;
import com.lanlelix.manager.NoScroolLinearManager;
import com.renvovel.student.R;
import com.renvovel.student.base.StudentBaseActivity;
import com.renvovel.student.common.enums.ComeInType;
import com.renvovel.student.common.enums.PracticeErrorAnalysisRequestType;
import com.renvovel.student.common.enums.PracticeType;
import com.renvovel.student.common.views.MyEasyRecycleView;
import com.renvovel.student.common.views.MyScrollView;
import com.renvovel.student.common.views.MyToolBar;
import com.renvovel.student.event.BusProvider;
import com.renvovel.student.event.UpdateReviewAndExamEvent;
import com.renvovel.student.interfaces.IUploadPresenter;
import com.renvovel.student.interfaces.OnGridItemClickListener;
import com.renvovel.student.modules.main.widget.RevisionReviewActivity;
import com.renvovel.student.modules.myHomeWork.widget.GeneralHomeWorkActivity;
import com.renvovel.student.modules.performance.adapter.PerformanceAnalysisPaintingRecycleAdapter;
import com.renvovel.student.modules.performance.adapter.PerformanceAnalysisRecycleAdapter;
import com.renvovel.student.modules.performance.beans.PracticeAnalysisBean;
import com.renvovel.student.modules.performance.beans.PracticePerformanceBean;
import com.renvovel.student.modules.performance.beans.ReviewAnanlysisBean;
import com.renvovel.student.modules.performance.beans.TestExamBean;
import com.renvovel.student.modules.performance.presenter.HomeworkAnalysisPresenterImpl;
import com.renvovel.student.modules.performance.presenter.IHomeworkAnalysisPresenter;
import com.renvovel.student.modules.performance.presenter.IPerformanceAnalysisPresenter;
import com.renvovel.student.modules.performance.presenter.IReviewAnalysisPresenter;
import com.renvovel.student.modules.performance.presenter.PerformanceAnalysisPresenterImpl;
import com.renvovel.student.modules.performance.presenter.ReviewAnalysisPresenterImpl;
import com.renvovel.student.modules.performance.view.IHomeworkAnalyzeView;
import com.renvovel.student.modules.performance.view.IPerformanceAnalysisView;
import com.renvovel.student.modules.performance.view.IReviewAnalysisView;
import com.renvovel.student.modules.performance.vo.request.HomeworkAnalysisRequest;
import com.renvovel.student.modules.performance.vo.request.HomeworkErrorAnalysisRequest;
import com.renvovel.student.modules.performance.vo.request.PerformanceAnalysisRequest;
import com.renvovel.student.modules.performance.vo.request.PracticeErrorQuestionAnalyzeRequest;
import com.renvovel.student.modules.performance.vo.request.ReviewErrorAnalysisRequest;
import com.renvovel.student.modules.performance.vo.response.GetReviewResultResponse;
import com.renvovel.student.modules.performance.vo.response.HomeworkAllAnalysisResponse;
import com.renvovel.student.modules.performance.vo.response.HomeworkAnalysisResponse;
import com.renvovel.student.modules.performance.vo.response.HomeworkErrorAnalysisResponse;
import com.renvovel.student.modules.performance.vo.response.LoadPracticeRecordResponse;
import com.renvovel.student.modules.performance.vo.response.PerformanceAnalysisResponse;
import com.renvovel.student.modules.performance.vo.response.PracticeErrorQuestionAnalyzeResponse;
import com.renvovel.student.modules.performance.vo.response.ReviewErrorAnalysisResponse;
import com.renvovel.student.modules.performance.vo.response.SimulationAllQuestionAnalyzeResponse;
import com.renvovel.student.modules.performance.vo.response.WeekHomeWorkAnalysisResponse;
import com.renvovel.student.modules.practice.beans.PracticeBean;
import com.renvovel.student.modules.practice.vo.response.LoadPracticesResponse;
import com.renvovel.student.modules.practice.vo.response.UploadDelErrorResponse;
import com.renvovel.student.modules.practice.widget.PrimaryPracticeActivity;
import com.renvovel.student.modules.practice.widget.TestingActivity;
import com.renvovel.student.modules.simulation.presenter.GetExamPackagePresenterImpl;
import com.renvovel.student.modules.simulation.view.IGetExamView;
import com.renvovel.student.modules.simulation.vo.request.GetExamResourceRequest;
import com.renvovel.student.modules.simulation.vo.response.GetExamPackageResponse;
import com.renvovel.student.modules.simulation.vo.response.LoadPracticeBeanResponse;
import com.renvovel.student.modules.simulation.widget.RevisionExamActivity;
import com.renvovel.student.utils.StringUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Timer;

public class AnalysisActicity extends StudentBaseActivity implements IPerformanceAnalysisView, IHomeworkAnalyzeView,
        View.OnClickListener, OnGridItemClickListener<PracticeAnalysisBean>, IReviewAnalysisView, IGetExamView {


    /**
     * Grid adapter for questions under stype key 1. It is created with no data in initData and
     * filled by addItem when results arrive.
     */
    private PerformanceAnalysisRecycleAdapter adapter_music;
    /**
     * Grid adapter for questions under stype key 2. Its numbering is offset by the music adapter's
     * item count.
     */
    private PerformanceAnalysisPaintingRecycleAdapter adapter_painting;
    @Bind(R.id.sdv_analysis_music)
    ImageView sdv_analysis_music;
    @Bind(R.id.sdv_analysis_painting)
    ImageView sdv_analysis_painting;
    @Bind(R.id.tv_time)
    TextView tv_time;
    @Bind(R.id.tv_score_text)
    TextView tv_score_text;
    @Bind(R.id.tv_time_used)
    TextView tv_time_used;
    @Bind(R.id.tv_continue)
    TextView tv_continue;
    @Bind(R.id.tv_evaluate)
    TextView tv_evaluate;
    @Bind(R.id.ll_evaluate)
    LinearLayout ll_evaluate;
    @Bind(R.id.recyclerView)
    MyEasyRecycleView recyclerView;
    @Bind(R.id.recyclerView_painting)
    MyEasyRecycleView recyclerView_painting;
    @Bind(R.id.tv_error)
    TextView tv_error;
    @Bind(R.id.tv_score)
    TextView tv_score;
    @Bind(R.id.tv_all)
    TextView tv_all;
    @Bind(R.id.tv_result_score)
    TextView tv_result_score;

    @Bind(R.id.tv_text_score)
    TextView tv_text_score;
    @Bind(R.id.msv_analysis)
    MyScrollView msv_analysis;
    @Bind(R.id.ll_footer)
    LinearLayout ll_footer;
    @Bind(R.id.al_main)
    AppBarLayout al_main;
    @Bind(R.id.ll_score)
    RelativeLayout ll_score;
    @Bind(R.id.ll_exam_score)
    LinearLayout ll_exam_score;
    @Bind(R.id.list_exam_score)
    ListView list_exam_score;
    @Bind(R.id.tv_isShowMore)
    TextView tv_isShowMore;
    @Bind(R.id.iv_isShowMore)
    ImageView iv_isShowMore;
    @Bind(R.id.ll_show_more)
    LinearLayout ll_show_more;

    /**
     * Summary of the loaded result, with its questions keyed by stype and then by question type.
     * It is assigned in analysisCallback only when questions exist, and in reviewAnalysisCallback.
     * The later analysis callbacks read its fields to build the copy sent to TestingActivity.
     */
    private PerformanceAnalysisResponse.Data scantro;
    private PracticePerformanceBean practicePerformanceBean;
    private IPerformanceAnalysisPresenter iPerformanceAnalysisPresenter;
    private IHomeworkAnalysisPresenter iHomeworkAnalysisPresenter;
    private IUploadPresenter iUploadPresenter;
    boolean timer_cancel = false;
    private GetReviewResultResponse.Data data;
    /**
     * These codes are stored in currentAnalysisType. They also go out as request.type in the
     * homework requests, so their numeric values matter to the server.
     */
    private static final int SINGLE = 1;
    private static final int ERROR = 2;
    private static final int ALL = 3;
    /**
     * Stays -1 until a button or a grid item is clicked. With -1, the switch in each analysis
     * callback matches no case and the forwarded questions stay null.
     */
    private int currentAnalysisType = -1;
    private Timer timer;
    /**
     * The grid item from the last click, which generateSingleAnalysis reads. Its stype may be
     * overwritten by a callback before it is used.
     */
    private PracticeAnalysisBean clickedPracticeAnalysisBean;
    private IReviewAnalysisPresenter iReviewAnalysisPresenter;
    /**
     * Entry-point code read from the bundle. The switches below treat 1000, 1004 and 1006 as
     * practice; 1003 and 1005 as mock exam; 7, 1002 and 1007 as homework; 1008 as review; and 1001
     * as mock exam with no initial request.
     */
    private int comeInType = -1;
    /**
     * Fallback id that is used when no PracticePerformanceBean was passed in the "flag"
     * parcelable.
     */
    private String practiceId;
    /**
     * The share fields are rewritten after a result loads. The title gets the score appended, and
     * shareType becomes "3" for homework, "4" for mock exams and "5" for reviews.
     */
    String shareTitle = "我的艺术作业成绩";
    String shareContent = "快来看看我的成绩吧";
    String shareType;
    //考试的类型 是模考还是考试
    private String mTestType;
    private MoreAdapter moreAdapter;

    /**
     * Expand state of the exam-history list. The list's toggle flips it, and MoreAdapter.getCount
     * reads it.
     */
    private boolean isShowMore = false;
    GetExamPackagePresenterImpl getExamPackagePresenter;
    /**
     * The test score as an integer string. analysisCallback sets it before the share title uses
     * it.
     */
    String score;

    /**
     * The adapters must already exist here, since initData creates them. The toolbar's back icon
     * is routed through onBackPressed so that the update event is posted for that path too.
     */
    @Override
    protected void initEvent() {
        tv_continue.setOnClickListener(this);
        tv_error.setOnClickListener(this);
        tv_all.setOnClickListener(this);
        adapter_music.setOnGridItemClickListener(this);
        adapter_painting.setOnGridItemClickListener(this);
        mToolbar.setOnBackNavigationIconClickListener(new MyToolBar.OnBackNavigationIconClickListener() {
            @Override
            public void onBackNavigationIconClick() {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        timer_cancel = false;
    }

    /**
     * Expects the intent to carry a "bundle" extra. comeInType is read before anything else,
     * because setType and every later branch switch on it.
     */
    @Override
    protected void initData() {
        super.initData();
        Bundle bundle = getIntent().getBundleExtra("bundle");
        comeInType = bundle.getInt("type");
        // The adapters start with no data. The request issued by setType fills them later.
        adapter_music = new PerformanceAnalysisRecycleAdapter(this, null);
        adapter_painting = new PerformanceAnalysisPaintingRecycleAdapter(this, null);
        practicePerformanceBean = bundle.getParcelable("flag");
        practiceId = bundle.getString("practice_id");
        // Only mock-exam entries with type 1005 carry a test type.
        if (comeInType == 1005) {
            mTestType = bundle.getString("testType");
        }

        // A review entry (1008) brings its full result in the bundle, so setType shows it without
        // a network call.
        if (comeInType == 1008) {
            data = (GetReviewResultResponse.Data) bundle.getSerializable("data");
        }
        timer = new Timer();
        int uid = StringUtils.parseInt(mLoginInfo.uid);
        PerformanceAnalysisRequest request = new PerformanceAnalysisRequest();
        request.student_id = uid;
        // setType uses comeInType and the extras read above, so it must come after them.
        setType(uid, request);
    }

    /**
     * Fills the request and starts the load that matches comeInType. Practice types put the id
     * into practice_id and exam types put it into paper_id. The id comes from the passed bean,
     * else from practiceId, else it stays unset. Types 1004 and 1005 read the bean directly, so
     * they need the "flag" extra. Code 1001 makes no request.
     */
    private void setType(int uid, PerformanceAnalysisRequest request) {
        switch (comeInType) {
            case 1000:
                if (practicePerformanceBean != null) {
                    request.practice_id = practicePerformanceBean.id;

                } else if (practiceId != null) {
                    request.practice_id = practiceId;
                }
                iPerformanceAnalysisPresenter.loadPracticeRecord(request);
                break;
            case 1006:
                if (practicePerformanceBean != null) {
                    request.practice_id = practicePerformanceBean.id;

                } else if (practiceId != null) {
                    request.practice_id = practiceId;
                }
                iPerformanceAnalysisPresenter.loadPracticeRecord(request);
                break;
            case 1001://模考
                break;
            case 1003:
                if (practicePerformanceBean != null) {
                    request.paper_id = practicePerformanceBean.id;

                } else if (practiceId != null) {
                    request.paper_id = practiceId;
                }
                iPerformanceAnalysisPresenter.testResultAnalyze(request);
                break;
            case 1005:
                request.paper_id = practicePerformanceBean.id;
                iPerformanceAnalysisPresenter.testResultAnalyze(request);
                break;
            case 1004:
                request.practice_id = practicePerformanceBean.id;
                iPerformanceAnalysisPresenter.loadPracticeRecord(request);
                break;
            // No request is made here. The bundled review data is wrapped in a response object and
            // handled as if it had just arrived.
            case 1008:
                GetReviewResultResponse response = new GetReviewResultResponse();
                response.data = data;
                reviewAnalysisCallback(response);
                break;
            // Homework ids come from different bundle keys depending on the isJiguangPush flag.
            // analysisHomework reads the same two key sets.
            case 7:
            case 1002:
            case 1007:
                String homeworks_id;
                String records_id;
                if (getIntent().getBundleExtra("bundle").getBoolean("isJiguangPush", false)) {
                    //从极光推送进入
                    homeworks_id = getIntent().getBundleExtra("bundle").getString("homeworks_id");
                    records_id = getIntent().getBundleExtra("bundle").getString("homeworks_record_id");

                } else {
                    homeworks_id = getIntent().getBundleExtra("bundle").getString("homeworkId");
                    records_id = getIntent().getBundleExtra("bundle").getString("recordId");
                }

                // Homework results hide the continue button before the request goes out.
                tv_continue.setVisibility(View.GONE);
                iHomeworkAnalysisPresenter.homeworkResultAnalyze(new HomeworkAnalysisRequest(homeworks_id, records_id));
                break;
        }
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_analysis_acticity);
    }

    /**
     * Each presenter gets this activity as its view, so every reply comes back through the
     * callback methods below.
     */
    @Override
    public void initPresenter() {
        iPerformanceAnalysisPresenter = new PerformanceAnalysisPresenterImpl(this);
        iHomeworkAnalysisPresenter = new HomeworkAnalysisPresenterImpl(this);
        iReviewAnalysisPresenter = new ReviewAnalysisPresenterImpl(this);
        getExamPackagePresenter = new GetExamPackagePresenterImpl(this);
    }

    /**
     * Both grids use NoScroolLinearManager, so the outer scroll view does the scrolling. The
     * adapters set here come from initData, which must therefore have run already.
     */
    @Override
    protected void initView() {
        super.initView();
        al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.analysis_color));
        recyclerView.setLayoutManager(new NoScroolLinearManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter_music);
        recyclerView_painting.setLayoutManager(new NoScroolLinearManager(this));
        recyclerView_painting.setItemAnimator(new DefaultItemAnimator());
        recyclerView_painting.setAdapter(adapter_painting);
    }

    @Override
    public void testResultAnalyzeCallback(PerformanceAnalysisResponse response) {
        analysisCallback(response);
    }

    /**
     * Shared handler for test, practice-record and homework results. A non-zero code shows the
     * server message, and a result with no questions shows a "not analysed yet" toast. Otherwise
     * it fills the evaluation text, the exam history, the two grids, the score block for the exam
     * and homework types, the share title and the used time, and then shows the footer.
     */
    private void analysisCallback(PerformanceAnalysisResponse response) {
        if (response.code == 0) {
            if (response.data != null && response.data.questions != null && response.data.questions.size() > 0) {
                adapter_music.setInstrument(response.data.instrument_type_name);
                // The contents field wins. The method falls back to analytical only when contents
                // is null or empty.
                String evaluate = TextUtils.isEmpty(response.data.contents) ? response.data.analytical : response.data.contents;
                showEvaluate(evaluate);
                // Exam history is shown when present. With 3 or fewer entries, the show-more row
                // is hidden, since the collapsed list already shows at most 3.
                if (response.data.getExam_log() != null && response.data.getExam_log().size() > 0) {
                    if (response.data.getExam_log().size() <= 3) {
                        ll_show_more.setVisibility(View.GONE);
                    }
                    ll_exam_score.setVisibility(View.VISIBLE);
                    moreAdapter = new MoreAdapter(response.data.getExam_log());
                    list_exam_score.setAdapter(moreAdapter);
                    tv_isShowMore.setText("点击展开");
                    // Toggles the label and the arrow, flips isShowMore and calls
                    // notifyDataSetChanged so that getCount is read again. For example, 5 records
                    // show 3 rows when collapsed and 5 when expanded.
                    tv_isShowMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (isShowMore) {
                                tv_isShowMore.setText("点击展开");
                                iv_isShowMore.setImageResource(R.mipmap.arrow_down);
                            } else {
                                tv_isShowMore.setText("点击收起");
                                iv_isShowMore.setImageResource(R.mipmap.arrow_up);
                            }
                            isShowMore = !isShowMore;
                            moreAdapter.notifyDataSetChanged();
                        }
                    });
                } else {
                    ll_exam_score.setVisibility(View.GONE);
                }
                if (response.data.questions.size() != 0) {
                    // Questions are keyed by stype. Key 1 fills the music grid and key 2 fills the
                    // painting grid, and each grid and its header image become visible only when
                    // its key is present.
                    if (response.data.questions.get(1) != null) {
                        recyclerView.setVisibility(View.VISIBLE);
                        sdv_analysis_music.setVisibility(View.VISIBLE);
                        adapter_music.addItem(response.data.questions.get(1), 0);
                    }
                    if (response.data.questions.get(2) != null) {
                        recyclerView_painting.setVisibility(View.VISIBLE);
                        sdv_analysis_painting.setVisibility(View.VISIBLE);
                        // The painting grid starts its index at the music adapter's item count.
                        // For example, with 4 music items, the painting items are numbered after
                        // those 4.
                        adapter_painting.setStartIndex(adapter_music.getInnerItemCount());
                        adapter_painting.addItem(response.data.questions.get(2), 0);
                    }
                    // The summary is kept and the three buttons are enabled only after the grids
                    // are filled, so the analysis actions always have scantro to copy from.
                    scantro = response.data;
                    tv_all.setEnabled(true);
                    tv_error.setEnabled(true);
                    tv_continue.setEnabled(true);

                }
                // Only the exam and homework types show a score. Practice types 1000 and 1004
                // leave the score block unchanged.
                if (comeInType == 1003 || comeInType == 1005
                        || comeInType == 1002 || comeInType == 7
                        || comeInType == 1007) {
                    tv_score.setText("总分: " + StringUtils.getFloatToIntString(response.data.paper_score) + "分");
                    float score_data = StringUtils.parseFloat(response.data.test_score);
                    // The score is parsed as a float and shown as an integer string, and the same
                    // string is used later in the share title.
                    score = StringUtils.getIntFromFloat(score_data);
                    tv_result_score.setText(score);
                    // Green when the score reaches 60 percent of the paper total. For example,
                    // with a paper_score of 100, 60 is green and 59.5 is red. paper_score may be an
                    // integer or a decimal string.
                    if (score_data >= StringUtils.parseFloat(response.data.paper_score) * 0.6) {
                        ll_score.setBackgroundResource(R.mipmap.result_score_bg_green);
                        tv_result_score.setTextColor(getResources().getColor(R.color.color_70E965));
                        tv_text_score.setTextColor(getResources().getColor(R.color.color_70E965));
                    } else {
                        ll_score.setBackgroundResource(R.mipmap.result_score_bg_red);
                        tv_result_score.setTextColor(getResources().getColor(R.color.color_E94843));
                        tv_text_score.setTextColor(getResources().getColor(R.color.color_E94843));
                    }
                } else if (comeInType == 1000 || comeInType == 1004) {

                }
                // Sets the share title with the score computed above, with mock exams and homework
                // getting different titles and share types.
                if (comeInType == 1003 || comeInType == 1005) {
                    shareTitle = "我的艺术模考成绩——" + score + "分";
                    shareType = "4";
                } else if (comeInType == 1002 || comeInType == 7
                        || comeInType == 1007) {
                    shareTitle = "我的艺术作业成绩——" + score + "分";
                    shareType = "3";
                }
                tv_time.setText("本次用时");
                // used_time is parsed as a number of seconds and shown in a friendly format.
                tv_time_used.setText(StringUtils.new_friendly_time_second(StringUtils.parseLong(response.data.used_time)));

                ll_footer.setVisibility(View.VISIBLE);
            } else {
                showToast("暂时成绩还没有解析完成，请稍后再试");
            }
        } else {
            showToast(response.msg);

        }
    }

    /**
     * Reply to the exam-package request made by the continue button for types 1003 and 1005. A
     * non-empty question list starts TestingActivity with type 2, and an empty list or an error
     * code shows the server message.
     */
    @Override
    public void getExamResourceCallBack(LoadPracticeBeanResponse response) {
        if (response.code == 0) {
            if (response.questions.size() != 0) {
                Bundle bundle = new Bundle();
                LoadPracticesResponse.Data data = new LoadPracticesResponse.Data();
                data.questions = response.questions;
                // paper_id is sent as a string under the "practice_id" key, which is the key the
                // testing screen reads.
                bundle.putString("practice_id", String.valueOf(response.paper_id));
                bundle.putInt("type", 2);
                bundle.putParcelable("questions", data);
                toActivity(TestingActivity.class, bundle);
            } else {
                showErrorToast(response.msg);
            }
        } else {
            showErrorToast(response.msg);
        }
    }

    @Override
    public void getExamResourceError() {

    }

    @Override
    public void getExamDataCallBack(GetExamPackageResponse response) {

    }

    @Override
    public void getExamDataError() {

    }

    /**
     * Adds one inflated row to ll_evaluate for each line of the text split on "\n". A blank line
     * still adds a row, with the layout's default text. An empty text hides nothing; it shows the
     * no_evaluate string in tv_evaluate instead.
     */
    private void showEvaluate(String evaluate) {
        if (!StringUtils.isEmpty(evaluate)) {
            ll_evaluate.setVisibility(View.VISIBLE);
            String[] split = evaluate.split("\n");
            for (int i = 0; i < split.length; i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.layout_evaluate_item, null);
                TextView textView = (TextView) view.findViewById(R.id.tv_evaluate);
                if (!StringUtils.isEmpty(split[i])) {
                    textView.setText(split[i]);
                }
                ll_evaluate.addView(view);
            }
        } else {
            tv_evaluate.setText(R.string.no_evaluate);
            tv_evaluate.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getPracticeErrorQuestionAnalyzeCallback(PracticeErrorQuestionAnalyzeResponse response) {
        errorCallback(response);
    }

    @Override
    public void getPerformanceAnalysisError() {

    }

    /**
     * Turns a practice record into a PerformanceAnalysisResponse so that analysisCallback can
     * render it. The record's question map is nested whole under one stype key, which is taken
     * from the first bean of the record's first key.
     */
    @Override
    public void loadPracticeRecordCallback(LoadPracticeRecordResponse response) {
        if (response.code != 0) {
            showToast(response.msg);
            return;
        }
        PerformanceAnalysisResponse responses = new PerformanceAnalysisResponse();
        responses.data.used_time = response.data.used_time;
        responses.data.practice_accuracy = response.data.practice_accuracy;
        responses.data.analytical = response.data.analytical;
        // A record with no keys is nested under key 1, the music grid. analysisCallback then finds
        // no key 2 and leaves the painting grid hidden.
        if (response.data.questions.keySet().toArray(new Integer[]{}).length == 0) {
            responses.data.questions.put(1, response.data.questions);
        } else {
            // For example, record questions {3: [bean with stype 2, …]} become {2: {3: [...]}},
            // which shows in the painting grid.
            int stype = response.data.questions.keySet().toArray(new Integer[]{})[0];
            int i = response.data.questions.get(stype).get(0).stype;
            responses.data.questions.put(i, response.data.questions);
        }
        analysisCallback(responses);
    }

    @Override
    public void getPracticeAllQuestionAnalyzeCallback(PracticeErrorQuestionAnalyzeResponse response) {
        errorCallback(response);
    }

    /**
     * Reply to the analysis of all questions for mock-exam types 1003 and 1005. An error code or
     * an empty map shows a toast, and otherwise practiceAllCallback continues.
     */
    @Override
    public void getSimulationAllQuestionAnalyzeCallback(SimulationAllQuestionAnalyzeResponse response) {
        if (response.code == 0) {
            if (response.data != null && response.data.size() > 0) {
                practiceAllCallback(response.data);
            } else {
                showToast("没有题目可以解析");
            }
        } else {
            showToast(response.msg);
        }
    }

    /**
     * Handles an already grouped question map from an all-questions reply and passes it to
     * TestingActivity as the questions. The questions inside the scantro copy are chosen by
     * currentAnalysisType.
     */
    private void practiceAllCallback(LinkedHashMap<Integer, LinkedHashMap<Integer, ArrayList<PracticeBean>>> response) {
        // The length counts the question-type groups under stype keys 1 and 2, not the individual
        // questions. Questions under other keys do not count, so a map with only those keys shows
        // the "no questions" toast.
        int length = 0;
        if (response.get(1) != null) {
            length += response.get(1).size();
        }
        if (response.get(2) != null) {
            length += response.get(2).size();
        }
        if (length > 0) {
            Bundle bundle = new Bundle();
            LoadPracticesResponse.Data data = new LoadPracticesResponse.Data();
            data.practice_id = practicePerformanceBean == null ? practiceId : practicePerformanceBean.id;
            data.questions = response;
            bundle.putInt("type", ComeInType.PERFORMANCE.getValue());
            bundle.putParcelable("questions", data);
            // A new Data object is filled instead of passing this.scantro, so its questions can be
            // replaced for the chosen mode without changing the screen's own summary.
            PerformanceAnalysisResponse.Data scantro = new PerformanceAnalysisResponse.Data();
            scantro.analytical = this.scantro.analytical;
            scantro.paper_score = this.scantro.paper_score;
            scantro.practice_accuracy = this.scantro.practice_accuracy;
            scantro.used_time = this.scantro.used_time;
            scantro.test_score = this.scantro.test_score;
            scantro.instrument_type_name = this.scantro.instrument_type_name;
            scantro.questions = null;
            // SINGLE keeps only the clicked question, ERROR keeps only the wrong or unanswered
            // ones, and ALL keeps everything. With currentAnalysisType still -1, the questions
            // stay null.
            switch (currentAnalysisType) {
                case SINGLE:
                    scantro.questions = generateSingleAnalysis();
                    break;
                case ERROR:
                    scantro.questions = analysisError(this.scantro.questions);
                    break;
                case ALL:
                    scantro.questions = this.scantro.questions;
                    break;
            }

            bundle.putParcelable("scantro", scantro);
            toActivity(TestingActivity.class, bundle);
        } else {
            showToast("没有题目可以解析");
        }
    }

    /**
     * Handles a flat question list from a practice, exam or homework analysis. The list is grouped
     * by stype and question type, and the scantro copy is filled as in practiceAllCallback before
     * TestingActivity starts.
     */
    private void errorCallback(PracticeErrorQuestionAnalyzeResponse response) {
        if (response.code == 0) {
            if (response.data != null && response.data.size() != 0) {
                Bundle bundle = new Bundle();
                LoadPracticesResponse.Data data = new LoadPracticesResponse.Data();
                data.practice_id = practicePerformanceBean == null ? practiceId : practicePerformanceBean.id;
                data.questions = grouping(response.data);
                bundle.putInt("type", ComeInType.PERFORMANCE.getValue());
                bundle.putParcelable("questions", data);
                PerformanceAnalysisResponse.Data scantro = new PerformanceAnalysisResponse.Data();
                scantro.analytical = this.scantro.analytical;
                scantro.paper_score = this.scantro.paper_score;
                scantro.practice_accuracy = this.scantro.practice_accuracy;
                scantro.used_time = this.scantro.used_time;
                scantro.test_score = this.scantro.test_score;
                scantro.instrument_type_name = this.scantro.instrument_type_name;
                scantro.questions = null;
                switch (currentAnalysisType) {
                    case SINGLE:
                        // The clicked grid bean gets its stype from the first returned question,
                        // because generateSingleAnalysis keys its result by that stype.
                        clickedPracticeAnalysisBean.stype = response.data.get(0).stype;
                        scantro.questions = generateSingleAnalysis();
                        break;
                    case ERROR:
                        scantro.questions = analysisError(this.scantro.questions);
                        break;
                    case ALL:
                        scantro.questions = this.scantro.questions;
                        break;
                }
                bundle.putParcelable("scantro", scantro);
                toActivity(TestingActivity.class, bundle);
            } else {
                showToast("没有题目可以解析");
            }
        } else {
            showToast(response.msg);
        }
    }

    /**
     * Wraps the clicked bean as {stype: {question_type: [bean]}}. For example, stype 1 and
     * question_type "3" give {1: {3: [bean]}}. question_type is parsed with Integer.parseInt,
     * which throws on non-numeric text.
     */
    private LinkedHashMap<Integer, LinkedHashMap<Integer, ArrayList<PracticeAnalysisBean>>> generateSingleAnalysis() {
        LinkedHashMap<Integer, LinkedHashMap<Integer, ArrayList<PracticeAnalysisBean>>> response = new LinkedHashMap<>();
        LinkedHashMap<Integer, ArrayList<PracticeAnalysisBean>> beanLinkedHashMap = new LinkedHashMap<>();
        ArrayList<PracticeAnalysisBean> list = new ArrayList<>();
        list.add(clickedPracticeAnalysisBean);
        beanLinkedHashMap.put(Integer.parseInt(clickedPracticeAnalysisBean.question_type), list);
        response.put(clickedPracticeAnalysisBean.stype, beanLinkedHashMap);
        return response;
    }

    /**
     * Keeps only the beans whose answer is "2" or "0", in their original order. Every outer key
     * stays, even when nothing under it matches, but an inner key appears only if at least one
     * bean matched. For example, {1: {4: [a with "1", b with "2"]}} becomes {1: {4: [b]}}.
     */
    private LinkedHashMap<Integer, LinkedHashMap<Integer, ArrayList<PracticeAnalysisBean>>> analysisError(LinkedHashMap<Integer, LinkedHashMap<Integer, ArrayList<PracticeAnalysisBean>>> questions) {
        LinkedHashMap<Integer, LinkedHashMap<Integer, ArrayList<PracticeAnalysisBean>>> response = new LinkedHashMap<>();
        for (Integer key : questions.keySet()) {
            LinkedHashMap<Integer, ArrayList<PracticeAnalysisBean>> parentmap = new LinkedHashMap<>();
            LinkedHashMap<Integer, ArrayList<PracticeAnalysisBean>> child = questions.get(key);
            for (Integer qid : child.keySet()) {
                ArrayList<PracticeAnalysisBean> beanArrayList = child.get(qid);
                int size = beanArrayList.size();
                for (int j = 0; j < size; j++) {
                    if ("2".equals(beanArrayList.get(j).answer) || "0".equals(beanArrayList.get(j).answer)) {
                        if (parentmap.containsKey(qid)) {
                            parentmap.get(qid).add(beanArrayList.get(j));
                        } else {
                            ArrayList<PracticeAnalysisBean> list = new ArrayList<>();
                            list.add(beanArrayList.get(j));
                            parentmap.put(qid, list);
                        }
                    }
                }
            }
            response.put(key, parentmap);
        }
        return response;
    }

    /**
     * Groups a flat list by stype and then by question_type, and the LinkedHashMaps keep the
     * first-seen order at both levels. For example, beans (s1, q3), (s2, q1), (s1, q3) give {1:
     * {3: [b0, b2]}, 2: {1: [b1]}}.
     */
    private LinkedHashMap<Integer, LinkedHashMap<Integer, ArrayList<PracticeBean>>> grouping(ArrayList<PracticeBean> response) {
        LinkedHashMap<Integer, LinkedHashMap<Integer, ArrayList<PracticeBean>>> beanLinkedHashMap = new LinkedHashMap<>();
        int size = response.size();
        for (int i = 0; i < size; i++) {
            PracticeBean bean = response.get(i);
            if (!beanLinkedHashMap.containsKey(bean.stype)) {
                LinkedHashMap<Integer, ArrayList<PracticeBean>> list = new LinkedHashMap<>();
                ArrayList<PracticeBean> beanArrayList = new ArrayList<>();
                beanArrayList.add(bean);
                list.put(bean.question_type, beanArrayList);
                beanLinkedHashMap.put(bean.stype, list);
            } else if (!beanLinkedHashMap.get(bean.stype).containsKey(bean.question_type)) {
                ArrayList<PracticeBean> beanArrayList = new ArrayList<>();
                beanArrayList.add(bean);
                beanLinkedHashMap.get(bean.stype).put(bean.question_type, beanArrayList);
            } else {
                beanLinkedHashMap.get(bean.stype).get(bean.question_type).add(bean);
            }
        }
        return beanLinkedHashMap;
    }

    private LinkedHashMap<Integer, LinkedHashMap<Integer, ArrayList<PracticeBean>>> groupingParent(ArrayList<PracticeBean> response) {
        LinkedHashMap<Integer, LinkedHashMap<Integer, ArrayList<PracticeBean>>> beanLinkedHashMap = new LinkedHashMap<>();
        int size = response.size();
        for (int i = 0; i < size; i++) {
            PracticeBean bean = response.get(i);
            if (!beanLinkedHashMap.containsKey(bean.stype)) {
                LinkedHashMap<Integer, ArrayList<PracticeBean>> list = new LinkedHashMap<>();
                ArrayList<PracticeBean> beanArrayList = new ArrayList<>();
                beanArrayList.add(bean);
                list.put(bean.question_type, beanArrayList);
                beanLinkedHashMap.put(bean.stype, list);
            } else if (!beanLinkedHashMap.get(bean.stype).containsKey(bean.question_type)) {
                ArrayList<PracticeBean> beanArrayList = new ArrayList<>();
                beanArrayList.add(bean);
                beanLinkedHashMap.get(bean.stype).put(bean.question_type, beanArrayList);
            } else {
                beanLinkedHashMap.get(bean.stype).get(bean.question_type).add(bean);
            }
        }
        return beanLinkedHashMap;
    }

    @Override
    public void getHomeworkAnalyzeError() {

    }

    /**
     * Dispatches the three footer buttons. The all and error buttons first set
     * currentAnalysisType, because the analysis callbacks read it when the reply arrives. They
     * then send the request that matches comeInType: the homework types, the practice and exam
     * types, and the review type each use a different request.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.tv_all:
                currentAnalysisType = ALL;
                if (comeInType == 1002 || comeInType == 7 || comeInType == 1007) {
                    analysisHomework();
                } else if (comeInType == 1001 || comeInType == 1000 || comeInType == 1006
                        || comeInType == 1003 || comeInType == 1005 || comeInType == 1004) {
                    analysis(PracticeErrorAnalysisRequestType.ALL);
                } else if (comeInType == 1008) {
                    reviewErrorAnalysis(PracticeErrorAnalysisRequestType.ALL);
                }
                break;
            case R.id.tv_continue:
                // The continue button opens the next screen for the type. For exams with a bean,
                // it first loads the exam package, and target stays null so that
                // getExamResourceCallBack does the navigation.
                Class target = null;
                if (comeInType == 1004 || comeInType == 1 || comeInType == 1000) {
                    target = PrimaryPracticeActivity.class;
                } else if (comeInType == 1006) {
                    target = PrimaryPracticeActivity.class;
                } else if (comeInType == 1005 || comeInType == 1003) {
                    // With no bean, there is no paper to restart, so the user is sent to the exam
                    // list and this screen closes. The return skips the navigation at the end.
                    if (practicePerformanceBean == null) {
                        toActivity(RevisionExamActivity.class);
                        finish();
                        return;
                    }
                    GetExamResourceRequest request = new GetExamResourceRequest();
                    // system_paper_id must be numeric, because Integer.valueOf throws on any other
                    // text.
                    request.paper_id = Integer.valueOf(practicePerformanceBean.system_paper_id);
                    getExamPackagePresenter.getExamPackageResource(request);
                } else if (comeInType == 1002 || comeInType == 7 || comeInType == 1007) {
                    target = GeneralHomeWorkActivity.class;
                } else if (comeInType == 1008) {
                    target = RevisionReviewActivity.class;
                }
                if (target != null)
                    toActivity(target);
                break;
            case R.id.tv_error:
                currentAnalysisType = ERROR;
                if (comeInType == 1002 || comeInType == 7 || comeInType == 1007) {
                    analysisHomework();
                } else if (comeInType == 1001 || comeInType == 1000 || comeInType == 1006
                        || comeInType == 1003 || comeInType == 1005 || comeInType == 1004) {
                    analysis(PracticeErrorAnalysisRequestType.ERROR);
                } else if (comeInType == 1008) {
                    reviewErrorAnalysis(PracticeErrorAnalysisRequestType.ERROR);
                }
                break;
        }
    }
    /**
     * Passes the permission result to PermissionsManager, so that requests made through it get
     * their grant or denial.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    /**
     * Builds the practice or exam analysis request for SINGLE, ERROR or ALL. SINGLE reads the
     * question id from the first bean passed in, so a bean must be supplied for that type. ALL
     * goes to the simulation-wide request for 1003 and 1005 and to the practice-wide request
     * otherwise, while SINGLE and ERROR use the error-question request.
     */
    private void analysis(PracticeErrorAnalysisRequestType type, PracticeAnalysisBean... practiceAnalysisbean) {
        // uid is parsed with Integer.parseInt, which throws when the login uid is not numeric.
        int uid = Integer.parseInt(mLoginInfo.uid);
        PracticeErrorQuestionAnalyzeRequest request = new PracticeErrorQuestionAnalyzeRequest();
        request.student_id = uid;
        request.type = type.getValue();
        // 1004 and 1005 take the id from practicePerformanceBean, so those entries must carry the
        // "flag" parcelable. The other types use the bean's id when present, else practiceId. For
        // 1001, reqType stays unset.
        request.id = comeInType == 1004 || comeInType == 1005 || practicePerformanceBean != null ? practicePerformanceBean.id : practiceId;
        if (comeInType == 1004 || comeInType == 1000 || comeInType == 1006) {
            request.reqType = PracticeType.PRACTICE;
        } else if (comeInType == 1005 || comeInType == 1003) {
            request.reqType = PracticeType.SIMULATION;
        }
        if (type == PracticeErrorAnalysisRequestType.SINGLE) {
            request.qid = Integer.parseInt(practiceAnalysisbean[0].qid);
        }
        if (type == PracticeErrorAnalysisRequestType.ALL) {
            //如果模考
            if (comeInType == 1003 || comeInType == 1005) {
                iPerformanceAnalysisPresenter.getSimulationAllQuestionAnalyze(request);
            } else {
                iPerformanceAnalysisPresenter.getPracticeAllQuestionAnalyze(request);
            }
        } else {
            iPerformanceAnalysisPresenter.getPracticeErrorQuestionAnalyze(request);
        }
    }

    /**
     * Cancels the timer and marks it cancelled, after the base class has torn down.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        timer.cancel();
        timer_cancel = true;
    }

    /**
     * The clicked bean is stored before the request goes out, because the reply handlers read it
     * through generateSingleAnalysis. Entry types not listed here, such as 1001, ignore grid
     * clicks apart from that bookkeeping.
     */
    @Override
    public void onGridItemClick(PracticeAnalysisBean practiceAnalysisBean, int position) {
        currentAnalysisType = SINGLE;
        clickedPracticeAnalysisBean = practiceAnalysisBean;
        switch (comeInType) {
            case 1000:
            case 1006:
            case 1004:
                analysis(PracticeErrorAnalysisRequestType.SINGLE, practiceAnalysisBean);
                break;
            case 1003:
            case 1005:
                analysis(PracticeErrorAnalysisRequestType.SINGLE, practiceAnalysisBean);
                break;
            case 7:
            case 1002:
            case 1007:
                analysisHomework(practiceAnalysisBean);
                break;
            case 1008:
                reviewErrorAnalysis(PracticeErrorAnalysisRequestType.SINGLE, practiceAnalysisBean);
                break;
        }

    }

    /**
     * When called without a bean, the varargs array is empty, so the whole review is requested by
     * practiceId. When exactly one bean is passed, the request uses that bean's practice_id and
     * qid.
     */
    private void reviewErrorAnalysis(PracticeErrorAnalysisRequestType type, PracticeAnalysisBean... practiceAnalysisBean) {
        if (practiceAnalysisBean == null || practiceAnalysisBean.length != 1) {
            iReviewAnalysisPresenter.reviewErrorQuestionAnalyze(new ReviewErrorAnalysisRequest(type.getValue(), practiceId));
        } else {
            iReviewAnalysisPresenter.reviewErrorQuestionAnalyze(new ReviewErrorAnalysisRequest(type.getValue(), practiceAnalysisBean[0].practice_id, practiceAnalysisBean[0].qid));

        }
    }

    /**
     * Requests the analysis of one homework question. The homework ids are read the same way as in
     * setType. practiceId and the bean's qid must both be numeric, because Integer.parseInt throws
     * on null or other text.
     */
    private void analysisHomework(PracticeAnalysisBean practiceAnalysisBean) {
        HomeworkErrorAnalysisRequest request = new HomeworkErrorAnalysisRequest();
        if (getIntent().getBundleExtra("bundle").getBoolean("isJiguangPush", false)) {
            //从极光推送进入
            request.homework_id = getIntent().getBundleExtra("bundle").getString("homeworks_id");
            request.homework_record_id = getIntent().getBundleExtra("bundle").getString("homeworks_record_id");
        } else {
            request.homework_id = getIntent().getBundleExtra("bundle").getString("homeworkId");
            request.homework_record_id = getIntent().getBundleExtra("bundle").getString("recordId");
        }
        request.id = Integer.parseInt(practiceId);
        // currentAnalysisType is SINGLE here, so the server receives type 1.
        request.type = currentAnalysisType;
        request.qid = Integer.parseInt(practiceAnalysisBean.qid);
        iHomeworkAnalysisPresenter.getHomeworkErrorQuestionAnalyze(request);
    }

    /**
     * Requests a homework analysis for the whole record. type is 3 for ALL, which goes to the
     * all-questions request, and 2 for ERROR, which goes to the error-question request.
     */
    private void analysisHomework() {
        Bundle bundle = getIntent().getBundleExtra("bundle");
        HomeworkErrorAnalysisRequest request = new HomeworkErrorAnalysisRequest();
        if (getIntent().getBundleExtra("bundle").getBoolean("isJiguangPush", false)) {
            //从极光推送进入
            request.homework_id = getIntent().getBundleExtra("bundle").getString("homeworks_id");
            request.homework_record_id = getIntent().getBundleExtra("bundle").getString("homeworks_record_id");
        } else {
            request.homework_id = bundle.getString("homeworkId");
            request.homework_record_id = bundle.getString("recordId");
        }
        request.id = StringUtils.parseInt(practiceId);
        request.type = currentAnalysisType;
        if (currentAnalysisType == ALL) {
            iHomeworkAnalysisPresenter.getHomeworkAllQuestionAnalyze(request);
        } else {
            iHomeworkAnalysisPresenter.getHomeworkErrorQuestionAnalyze(request);
        }
    }

    /**
     * Homework results reuse the shared result handler. Their comeInType (7, 1002 or 1007) turns
     * on the score and share branches there.
     */
    @Override
    public void homeworkResultAnalyzeCallback(HomeworkAnalysisResponse response) {
        analysisCallback(response);
    }

    @Override
    public void weekHomeworkResultAnalyzeCallback(HomeworkAllAnalysisResponse response, WeekHomeWorkAnalysisResponse.Data data) {

    }

    @Override
    public void getHomeworkErrorQuestionAnalyzeCallback(HomeworkErrorAnalysisResponse response) {
        errorCallback(response);
    }

    /**
     * Reply to the homework all-questions request. An error code or an empty map shows a toast,
     * and otherwise practiceAllCallback handles it as it does mock-exam results.
     */
    @Override
    public void getHomeworkAllQuestionAnalyzeCallback(HomeworkAllAnalysisResponse response) {
        if (response.code == 0) {
            if (response.data != null && response.data.size() > 0) {
                practiceAllCallback(response.data);
            } else {
                showToast("没有题目可以解析");
            }
        } else {
            showToast(response.msg);
        }
    }

    /**
     * Posts UpdateReviewAndExamEvent before finishing, so subscribers on the bus can refresh. The
     * toolbar back icon reaches this method too.
     */
    @Override
    public void onBackPressed() {
        BusProvider.getBusInstance().post(new UpdateReviewAndExamEvent());
        super.onBackPressed();
    }

    @Override
    public void getReviewResultCallback(GetReviewResultResponse response) {
        reviewAnalysisCallback(response);
    }

    @Override
    public void getReviewAnalysisError() {

    }

    /**
     * This overload of the review callback is chosen by its parameter type and carries a question
     * analysis, not a summary. The items are converted to PracticeBean and grouped, and the method
     * then works like errorCallback, copying the first item's stype to the clicked bean for
     * SINGLE.
     */
    @Override
    public void getReviewResultCallback(ReviewErrorAnalysisResponse response) {
        if (response.code == 0) {
            if (response.data != null && response.data.size() != 0) {
                hideProgress();
                Bundle bundle = new Bundle();
                LoadPracticesResponse.Data data = new LoadPracticesResponse.Data();
                data.practice_id = practicePerformanceBean == null ? practiceId : practicePerformanceBean.id;
                data.questions = grouping(mapper2PracticeBeanList(response.data));
                bundle.putInt("type", ComeInType.PERFORMANCE.getValue());
                bundle.putParcelable("questions", data);
                PerformanceAnalysisResponse.Data scantro = new PerformanceAnalysisResponse.Data();
                scantro.analytical = this.scantro.analytical;
                scantro.paper_score = this.scantro.paper_score;
                scantro.practice_accuracy = this.scantro.practice_accuracy;
                scantro.used_time = this.scantro.used_time;
                scantro.test_score = this.scantro.test_score;
                scantro.instrument_type_name = this.scantro.instrument_type_name;
                scantro.questions = null;
                switch (currentAnalysisType) {
                    case SINGLE:
                        clickedPracticeAnalysisBean.stype = response.data.get(0).stype;
                        scantro.questions = generateSingleAnalysis();
                        break;
                    case ERROR:
                        scantro.questions = analysisError(this.scantro.questions);
                        break;
                    case ALL:
                        scantro.questions = this.scantro.questions;
                        break;
                }
                bundle.putParcelable("scantro", scantro);
                toActivity(TestingActivity.class, bundle);
            } else {
                showToast("没有题目可以解析");
            }
        } else {
            showToast(response.msg);

        }
    }

    /**
     * Copies each review item field by field into a PracticeBean, so that grouping can treat
     * review questions like practice ones. question_type and review_id are parsed to int, and
     * review_id becomes practice_id.
     */
    private ArrayList<PracticeBean> mapper2PracticeBeanList(ArrayList<ReviewErrorAnalysisResponse.ReviewAnalysis> data) {
        ArrayList<PracticeBean> list = new ArrayList<>();
        for (ReviewErrorAnalysisResponse.ReviewAnalysis analysis : data) {
            PracticeBean bean = new PracticeBean();
            bean.accuracy = analysis.accuracy;
            bean.answer = analysis.answer;
            bean.answer_parse = analysis.answer_parse;
            bean.answer_range = analysis.answer_range;
            bean.content = analysis.content;
            bean.correct = analysis.correct;
            bean.knowledge_article = analysis.knowledge_article;
            bean.question_type = StringUtils.parseInt(analysis.question_type);
            bean.is_favorite = analysis.is_favorite;
            bean.practice_id = StringUtils.parseInt(analysis.review_id);
            bean.upload_answer = analysis.upload_answer;
            bean.qid = analysis.qid;
            bean.used_time = analysis.used_time;
            bean.id = analysis.id;
            bean.question_answer = analysis.question_answer;
            bean.stype = analysis.stype;
            bean.detail = analysis.detail;
            bean.making_explain = analysis.making_explain;
            bean.question_score = analysis.question_score;
            bean.custom_select = analysis.custom_select;
            bean.sub_id = analysis.sub_id;
            list.add(bean);
        }
        return list;
    }

    /**
     * Renders a review result from the bundle for type 1008. It builds scantro from the review
     * data and shows the first stype group in its grid. The score block shows accuracy as a
     * percentage.
     */
    private void reviewAnalysisCallback(GetReviewResultResponse response) {
        if (response.code == 0) {
            if (response.data != null && response.data.questions != null && response.data.questions.size() > 0) {
                showEvaluate(response.data.analytical);
                if (response.data.questions.size() != 0) {
                    scantro = new PerformanceAnalysisResponse.Data();
                    scantro.analytical = response.data.analytical;
                    scantro.practice_accuracy = response.data.review_accuracy;
                    scantro.questions = mapper2Practice(response.data.questions);
                    scantro.used_time = response.data.used_time;
                    // Only the first stype key is shown. Key 1 goes to the music grid and key 2 to
                    // the painting grid, and any other key leaves both grids hidden.
                    int i = scantro.questions.keySet().toArray(new Integer[]{})[0];
                    MyEasyRecycleView recycleView = null;
                    if (i == 1) {
                        adapter_music.addItem(scantro.questions.get(i), 0);
                        sdv_analysis_music.setVisibility(View.VISIBLE);
                        recycleView = recyclerView;
                        recycleView.setVisibility(View.VISIBLE);
                    } else if (i == 2) {
                        adapter_painting.addItem(scantro.questions.get(i), 0);
                        sdv_analysis_painting.setVisibility(View.VISIBLE);
                        recycleView = recyclerView_painting;
                        recycleView.setVisibility(View.VISIBLE);
                    }
                    tv_all.setEnabled(true);
                    tv_error.setEnabled(true);
                    tv_continue.setEnabled(true);
                    // INVISIBLE hides the total-score text but keeps its space in the layout.
                    tv_score.setVisibility(View.INVISIBLE);
                    // The review accuracy is already a percentage, so the pass mark is a fixed 60.
                    // For example, 60 is green and 59 is red, unlike the exam branch, which scales
                    // by the paper total.
                    int score = StringUtils.parseInt(StringUtils.getFloatToIntString(response.data.review_accuracy));
                    tv_time.setText("本次用时");
                    tv_score_text.setText("准确率");
                    tv_result_score.setText(score + "");
                    tv_text_score.setText("%");
                    if (score >= 60) {
                        ll_score.setBackgroundResource(R.mipmap.result_score_bg_green);
                        tv_result_score.setTextColor(getResources().getColor(R.color.color_70E965));
                        tv_text_score.setTextColor(getResources().getColor(R.color.color_70E965));
                    } else {
                        ll_score.setBackgroundResource(R.mipmap.result_score_bg_red);
                        tv_result_score.setTextColor(getResources().getColor(R.color.color_E94843));
                        tv_text_score.setTextColor(getResources().getColor(R.color.color_E94843));
                    }
                }

                shareType = "5";

                // Long.parseLong throws when used_time is null or not a whole number.
                tv_time_used.setText(StringUtils.new_friendly_time_second(Long.parseLong(response.data.used_time)));
                tv_time_used.setVisibility(View.VISIBLE);
                ll_footer.setVisibility(View.VISIBLE);
            } else {
                showToast("暂时成绩还没有解析完成，请稍后再试");
            }
        } else {
            showToast(response.msg);

        }
    }

    /**
     * Puts every key of the review map under a single stype key. That stype comes from the first
     * bean of the first key, so that bean's list must not be empty. For example, {3: [r with stype
     * 2], 5: [...]} becomes {2: {3: [...], 5: [...]}}. An empty map gives {-1: {}}.
     */
    private LinkedHashMap<Integer, LinkedHashMap<Integer, ArrayList<PracticeAnalysisBean>>> mapper2Practice(LinkedHashMap<Integer, ArrayList<ReviewAnanlysisBean>> data) {
        LinkedHashMap<Integer, LinkedHashMap<Integer, ArrayList<PracticeAnalysisBean>>> response = new LinkedHashMap<>();
        LinkedHashMap<Integer, ArrayList<PracticeAnalysisBean>> company = new LinkedHashMap<>();
        int stype = -1;
        for (Integer key : data.keySet()) {
            if (stype == -1)
                stype = data.get(key).get(0).stype;
            company.put(key, mapperList(data.get(key)));
        }
        response.put(stype, company);
        return response;
    }

    /**
     * Converts each review bean in order with mapper, so the list length and order stay the same.
     */
    private ArrayList<PracticeAnalysisBean> mapperList(ArrayList<ReviewAnanlysisBean> be) {
        ArrayList<PracticeAnalysisBean> data = new ArrayList<>();
        for (ReviewAnanlysisBean bean : be) {
            data.add(mapper(bean));
        }
        return data;
    }

    /**
     * Only the fields listed here are carried over. id is parsed to int, and review_id becomes
     * practice_id.
     */
    private PracticeAnalysisBean mapper(ReviewAnanlysisBean be) {
        PracticeAnalysisBean bean = new PracticeAnalysisBean();
        bean.accuracy = be.accuracy;
        bean.answer = be.answer;
        bean.id = StringUtils.parseInt(be.id);
        bean.practice_id = be.review_id;
        bean.qid = be.qid;
        bean.question_type = be.question_type;
        bean.used_time = be.used_time;
        return bean;
    }

    @Override
    public void uploadDelError() {

    }

    @Override
    public void uploadDelErrorCallback(UploadDelErrorResponse response) {

    }

    /**
     * List adapter for the exam-history records. It reads the activity's isShowMore flag, so the
     * expand toggle only needs to call notifyDataSetChanged.
     */
    public class MoreAdapter extends BaseAdapter {

        private ArrayList<TestExamBean> datas;

        public MoreAdapter(ArrayList<TestExamBean> datas) {
            this.datas = datas;
        }

        @Override
        public int getCount() {
            // When collapsed, the list is capped at 3 rows, and a shorter list shows all its rows.
            // For example, 5 records give 3 rows when collapsed, and 2 records give 2 rows either
            // way.
            if (isShowMore || datas.size() < 3) {
                return datas.size();
            } else {
                return 3;
            }
        }

        @Override
        public Object getItem(int i) {
            return datas.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Inflates a fresh row on every call. Each row shows the creation time, the score as an
         * integer and the used time in a friendly format.
         */
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            View convertView = View.inflate(AnalysisActicity.this, R.layout.layout_score_record_item, null);
            TextView tv_evaluate = (TextView) convertView.findViewById(R.id.tv_evaluate);
            tv_evaluate.setText(datas.get(i).getCreate_time() + "得分" + StringUtils.getIntFromFloat(StringUtils.parseFloat(datas.get(i).getScore())) + "分，用时" + StringUtils.new_friendly_time_second(StringUtils.parseLong(datas.get(i).getUsed_time())));
            return convertView;
        }
    }
}
