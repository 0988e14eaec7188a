/*
 * Shows the answer sheet at the end of a test session and submits the student's answers. The
 * caller passes everything through a "bundle" extra that initData reads, and initView hosts a
 * ScantronFragment and labels the finish button by type. Tapping that button opens a confirm
 * dialog, and its OK calls submit, which sends the getResult string through the scantron
 * presenter. A successful submit callback runs toUploadActivity, which asks one of three analysis
 * presenters for results; their callbacks either open the analysis screen through
 * toAnalysisActivity or show a toast. Back navigation and taps on the sheet only return RESULT_OK
 * to the caller.
 */
package com.renvovel.student.modules.practice.widget;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.squareup.otto.Subscribe;
import com.renvovel.student.AppContext;
import com.renvovel.student.AppManager;
import com.renvovel.student.R;
import com.renvovel.student.base.BaseFragmentActivity;
import com.renvovel.student.base.BaseTestingFragment;
import com.renvovel.student.common.UDPMessage;
import com.renvovel.student.common.db.DBUtil;
import com.renvovel.student.common.enums.ComeInType;
import com.renvovel.student.common.greendao.practice.PracticeDaoUtil;
import com.renvovel.student.common.views.DialogFragmentWithConfirm;
import com.renvovel.student.common.views.MyToolBar;
import com.renvovel.student.event.BusProvider;
import com.renvovel.student.event.HideNotificaationEvent;
import com.renvovel.student.event.ReadEvent;
import com.renvovel.student.event.RefreshHomeWorkEvent;
import com.renvovel.student.event.RerWeekHomeWorkEvent;
import com.renvovel.student.event.ScantronClickEvent;
import com.renvovel.student.interfaces.OnClickCancleListener;
import com.renvovel.student.interfaces.OnClickOkListener;
import com.renvovel.student.modules.main.beans.DesktopRedBean;
import com.renvovel.student.modules.performance.presenter.HomeworkAnalysisPresenterImpl;
import com.renvovel.student.modules.performance.presenter.IHomeworkAnalysisPresenter;
import com.renvovel.student.modules.performance.presenter.IPerformanceAnalysisPresenter;
import com.renvovel.student.modules.performance.presenter.IReviewAnalysisPresenter;
import com.renvovel.student.modules.performance.presenter.PerformanceAnalysisPresenterImpl;
import com.renvovel.student.modules.performance.presenter.ReviewAnalysisPresenterImpl;
import com.renvovel.student.modules.performance.view.IHomeworkAnalyzeView;
import com.renvovel.student.modules.performance.view.IPerformanceAnalysisView;
import com.renvovel.student.modules.performance.view.IReviewAnalysisView;
import com.renvovel.student.modules.performance.vo.request.GetReviewResultRequest;
import com.renvovel.student.modules.performance.vo.request.HomeworkAnalysisRequest;
import com.renvovel.student.modules.performance.vo.request.PerformanceAnalysisRequest;
import com.renvovel.student.modules.performance.vo.request.WeekHomeworkAnalysisRequest;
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
import com.renvovel.student.modules.performance.widget.AnalysisActicity;
import com.renvovel.student.modules.practice.beans.PracticeBean;
import com.renvovel.student.modules.practice.presenter.IScantronPresenter;
import com.renvovel.student.modules.practice.presenter.ScantronPresenterImpl;
import com.renvovel.student.modules.practice.view.IScantronView;
import com.renvovel.student.modules.practice.vo.request.HomeworkRequest;
import com.renvovel.student.modules.practice.vo.request.PracticeSubmitRequest;
import com.renvovel.student.modules.practice.vo.request.ReviewRequest;
import com.renvovel.student.modules.practice.vo.request.SimulationSubmitRequest;
import com.renvovel.student.modules.practice.vo.request.WeekHomeworkRequest;
import com.renvovel.student.modules.practice.vo.response.HomeworkResponse;
import com.renvovel.student.modules.practice.vo.response.LoadPracticesResponse;
import com.renvovel.student.modules.practice.vo.response.PracticeSubmitResponse;
import com.renvovel.student.modules.practice.vo.response.ReviewResponse;
import com.renvovel.student.modules.practice.vo.response.UploadDelErrorResponse;
import com.renvovel.student.utils.DialogHelp;
import com.renvovel.student.utils.SharedPreferencesUtils;
import com.renvovel.student.utils.StringUtils;
import com.fenbevel.utils.MyLogUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Serves as the view for four presenters: the scantron presenter handles submissions, and the
 * performance, homework and review analysis presenters fetch results afterwards. Most
 * analysis-view callbacks are empty because only the result-summary paths are used here.
 */
public class ScantronActivity extends BaseFragmentActivity implements IScantronView,
        View.OnClickListener, OnClickOkListener,OnClickCancleListener,

        MyToolBar.OnBackNavigationIconClickListener,
        IPerformanceAnalysisView,IHomeworkAnalyzeView,IReviewAnalysisView {

    @Bind(R.id.al_main)
    AppBarLayout al_main;
    @Bind(R.id.tv_finish_for_result)
    TextView tv_finish_for_result;

    private IScantronPresenter iScantronPresenter;
    private LoadPracticesResponse.Data data;

    private DialogFragmentWithConfirm submitDialog;

    /**
     * Count of unanswered questions as given by the caller; it is used only in the confirm
     * dialog's text.
     */
    private int sum;

    /**
     * Bundle key under which the caller stores the entry type.
     */
    private static final String TAG = "type";
    /**
     * Entry type code that selects the button label, the submit request and the result request.
     * Some codes, such as 1000, 1003, 1007 and 1008, appear only in the result and analysis paths,
     * not in submit.
     */
    private int type;
    private String homeworkId;
    private String recordId;
    private String practice_id;
    /**
     * 0 selects the regular homework requests and 1 the weekly ones; this is also the default when
     * the bundle has no "homeWorkType".
     */
    private int homeWorkType;

    private IPerformanceAnalysisPresenter iPerformanceAnalysisPresenter;

    private IHomeworkAnalysisPresenter iHomeworkAnalysisPresenter;

    private IReviewAnalysisPresenter iReviewAnalysisPresenter;

    /**
     * Database that holds the per-user DesktopRedBean counters, which toAnalysisActivity
     * decrements.
     */
    private DbUtils redDb;

    @Override
    protected void initEvent() {
        tv_finish_for_result.setOnClickListener(this);
        mToolbar.setOnBackNavigationIconClickListener(this);
    }

    @Override
    protected void setFunctionsForFragment(BaseTestingFragment baseFragment, int position) {

    }

    /**
     * Serialises every answered question as one record per question, with "|" between records and
     * the order set by the nested LinkedHashMaps. A record is "id:time:select", or
     * "id,customId:time:select" when custom_select_id is set. For example, id "5", time 12 and
     * select "A" give "5:12:A", and with custom_select_id "9" the record is "5,9:12:A". At least
     * one question is required, because the trailing "|" is removed by index length minus one.
     */
    private String getResult() {
        StringBuilder sb = new StringBuilder();
        for (Integer pracice_id : data.questions.keySet()) {
            for (Integer type : data.questions.get(pracice_id).keySet()) {
                List<PracticeBean> list = data.questions.get(pracice_id).get(type);
                for (int i = 0; i < list.size(); i++) {
                    String qid;
                    if (StringUtils.isEmpty(list.get(i).custom_select_id)) {

                        qid = list.get(i).id;
                    } else {
                        sb.append(list.get(i).id);
                        sb.append(",");
                        qid = list.get(i).custom_select_id;
                    }
                    sb.append(qid);
                    sb.append(":");
                    sb.append(list.get(i).time);
                    sb.append(":");
                    sb.append(list.get(i).select);
                    sb.append("|");
                }
            }
        }
        // Removes the "|" left after the last record.
        sb.deleteCharAt(sb.length() - 1);
        MyLogUtil.d("ScantronActivity", sb.toString());
        return sb.toString();
    }

    @Override
    protected void initData() {
        super.initData();

        // Expects the caller to have attached a Bundle under "bundle"; every field below comes
        // from it.
        Bundle bundle = getIntent().getBundleExtra("bundle");

        data = bundle.getParcelable("data");
        type = bundle.getInt(TAG);
        homeworkId = bundle.getString("homeworkId");
        recordId = bundle.getString("recordId");
        practice_id = bundle.getString("practice_id");
        homeWorkType = bundle.getInt("homeWorkType", 0);
        sum = bundle.getInt("sum");
        // Each analysis presenter is created with this activity as its view, so its results come
        // back through the callbacks below.
        redDb = DBUtil.initHave_DESKTOPRED_DB(this);
        iPerformanceAnalysisPresenter=new PerformanceAnalysisPresenterImpl(this);
        iHomeworkAnalysisPresenter=new HomeworkAnalysisPresenterImpl(this);
        iReviewAnalysisPresenter=new ReviewAnalysisPresenterImpl(this);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_scantron);
    }

    @Override
    public void initPresenter() {
        iScantronPresenter = new ScantronPresenterImpl(this);
    }

    @Override
    protected void initView() {
        super.initView();
        al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBackground));
        // The fragment receives the same question data that getResult later reads.
        fragmentManager.beginTransaction().add(R.id.fl_scantron, ScantronFragment.newInstance(data)).commit();
        // Types not listed here keep the button text set in the layout.
        switch (type) {
            case 1:
            case 1006:
                tv_finish_for_result.setText(R.string.finish_for_result);
                break;
            case 2:
                tv_finish_for_result.setText(R.string.finish_simulation_for_result);
                break;
            case 7:
            case 1002:
                tv_finish_for_result.setText(R.string.finish_homework_for_result);
                break;
            case 8:
                tv_finish_for_result.setText(R.string.finish_review_for_result);
                break;
        }
    }

    @Override
    public void practiceSubmitCallback(PracticeSubmitResponse response) {
        if (response.code == 0) {
            hideProgressSuccess("提交成功");
            toUploadActivity();
        } else {
            hideProgressFailure(response.msg);
        }
    }

    @Override
    public void practiceSubmitError() {
        hideProgressFailure(getResources().getString(R.string.net_error));
    }

    /**
     * Created when the activity is constructed, so posted runnables run on the main thread.
     */
    Handler handler=new Handler();
    /**
     * Waits one second, presumably so the success message stays visible, then closes the
     * TestingActivity that led here. It then requests the result that matches the type. Practice
     * types load the practice record, review types fetch the review result, simulation types use
     * paper_id, and homework types pick the regular or weekly analysis based on homeWorkType. For
     * type 7 only, a refresh event is posted first, so the homework list updates before the
     * analysis screen opens.
     */
    private void toUploadActivity() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AppManager.getAppManager().finishActivity(TestingActivity.class);
                PerformanceAnalysisRequest request=new PerformanceAnalysisRequest();
                switch (type) {
                    case 1:
                    case 1000:
                    case 1006:
                        request.practice_id=practice_id;
                        iPerformanceAnalysisPresenter.loadPracticeRecord(request);
                        break;
                    case 8:
                    case 1008:
                        iReviewAnalysisPresenter.getReviewResult(new GetReviewResultRequest(StringUtils.parseInt(practice_id)));
                        break;
                    case 2:
                    case 1003:
                        request.paper_id=practice_id;
                        iPerformanceAnalysisPresenter.testResultAnalyze(request);
                        break;
                    case 7:
                    case 1002:
                    case 1007:
                        if (type == 7) {
                            if (homeWorkType == 0) {
                                BusProvider.getBusInstance().post(new RefreshHomeWorkEvent(3, 1));
                            }else if (homeWorkType == 1) {
                                BusProvider.getBusInstance().post(new RerWeekHomeWorkEvent());
                            }
                        }
                        // These locals shadow the fields and re-read the same keys from the
                        // intent's bundle.
                        String homeworkId = getIntent().getBundleExtra("bundle").getString("homeworkId");
                        String recordId = getIntent().getBundleExtra("bundle").getString("recordId");
                        if(homeWorkType==0) {
                            iHomeworkAnalysisPresenter.homeworkResultAnalyze(
                                    new HomeworkAnalysisRequest(homeworkId, recordId));
                        }else if(homeWorkType==1) {
                            // All ids are parsed with StringUtils.parseInt, while the last
                            // argument is the fixed value 3.
                            iHomeworkAnalysisPresenter.weekHomeworkResultAnalyze(new WeekHomeworkAnalysisRequest(
                                    StringUtils.parseInt(homeworkId),
                                    StringUtils.parseInt(recordId),
                                    StringUtils.parseInt(practice_id),
                                    3
                            ));
                        }
                        break;
                }
            }
        },1000);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_finish_for_result:
                // The dialog is built only on the first tap and reused afterwards, so its text
                // reflects sum as it was at that moment. Both branches pass this activity as the
                // OK and cancel listener, and OK leads to submit.
                if (sum == 0) {

                    if (submitDialog==null) {
                        submitDialog = DialogHelp.newInstance(
                                "是否确定提交当前成绩？",
                                "确定",
                                "取消",
                                this,this, "yes");
                    }

                } else {
                    if (submitDialog==null) {
                        submitDialog = DialogHelp.newInstance(
                                "你还有" + sum + "题未答，确定要提交成绩吗？",
                                "确定",
                                "取消",
                                this,this, "yes");
                    }
                }
                DialogHelp.showSpecifiedFragmentDialog(submitDialog, fragmentManager, "yes");
                break;
        }
    }

    /**
     * Resets the cached "ids" and "data_select" preferences to empty JSON arrays ("[]") before
     * sending. uid and practice ids are parsed with Integer.parseInt, which throws on non-numeric
     * text, unlike StringUtils.parseInt. Types 1 and 1006 use data.practice_id, while type 2 uses
     * the practice_id field.
     */
    private void submit() {
        //清除缓存
        List<String> ids1 = new ArrayList<>();
        List<String> ids2 = new ArrayList<>();
        Gson gson = new Gson();
        SharedPreferencesUtils.setParam(this, "ids", gson.toJson(ids1));
        SharedPreferencesUtils.setParam(this, "data_select", gson.toJson(ids2));

        int uid = Integer.parseInt(mLoginInfo.uid);
        // The progress shown here is closed by one of the success or error callbacks.
        showProgress("正在提交");
        switch (type) {
            case 1:
            case 1006:
                iScantronPresenter.practiceSubmit(new PracticeSubmitRequest(uid, Integer.parseInt(data.practice_id), getResult()));
                break;
            case 2:
                iScantronPresenter.practiceSubmit(new SimulationSubmitRequest(uid, Integer.parseInt(practice_id), getResult()));
                break;
            case 7:
            case 1002:
                if(homeWorkType==0) {
                    iScantronPresenter.homeworkSubmit(new HomeworkRequest(Integer.parseInt(mLoginInfo.school_id), homeworkId, recordId, getResult()));
                }else if(homeWorkType==1) {
                    iScantronPresenter.weekHomeworkSubmit(new WeekHomeworkRequest(
                            StringUtils.parseInt(homeworkId),
                            StringUtils.parseInt(recordId),
                            StringUtils.parseInt(practice_id),
                            getResult()
                    ));
                }
                break;
            case 8:
                iScantronPresenter.reviewSubmit(new ReviewRequest(StringUtils.parseInt(practice_id),getResult()));
                break;
        }
    }

    @Override
    public void homeworkSubmitCallback(HomeworkResponse response) {
        if (response.code == 0) {
            hideProgressSuccess("提交成功");
            toUploadActivity();
            // Removes the locally stored practice for this homework's paper and student. This happens
            // only after a successful regular homework submit; the weekly callback keeps it.
            PracticeDaoUtil.deletePractice(practice_id, AppContext.getInstance().getLoginInfoFromDb().student_id);
        } else {
            hideProgressFailure(response.msg);
        }
    }

    @Override
    public void homeworkSubmitError() {
        hideProgressFailure(getResources().getString(R.string.net_error));
    }

    @Override
    public void reviewSubmitCallback(ReviewResponse response) {
        if (response.code == 0) {
            hideProgressSuccess("提交成功");
            toUploadActivity();
        } else {
            hideProgressFailure(response.msg);
        }
    }

    @Override
    public void reviewSubmitError() {
        hideProgressFailure(getResources().getString(R.string.net_error));
    }

    @Override
    public void weekHomeworkSubmitCallback(HomeworkResponse response) {
        if (response.code == 0) {
            hideProgressSuccess("提交成功");
            toUploadActivity();
        } else {
            hideProgressFailure(response.msg);
        }
    }

    @Override
    public void weekHomeworkSubmitError() {
        hideProgressFailure(getResources().getString(R.string.net_error));
    }

    @Override
    public void uploadDelError() {

    }

    @Override
    public void uploadDelErrorCallback(UploadDelErrorResponse response) {

    }

    /**
     * Confirm button of submitDialog; the value tag is not checked.
     */
    @Override
    public void onCLickOk(String value) {
        submit();

    }

    /**
     * Cancelling only dismisses the dialog; nothing is submitted.
     */
    @Override
    public void onClickCancle(String value) {

    }

    /**
     * Otto delivers a tap on a sheet entry here, and the tapped index goes back to the caller,
     * presumably so it can jump to that question.
     */
    @Subscribe
    public void subscribeScantronClickEvent(ScantronClickEvent scantronClickEvent) {
        Intent intent = new Intent();
        intent.putExtra("index", scantronClickEvent.index);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Returns RESULT_OK with no "index" extra, so the caller gets no position to jump to.
     */
    @Override
    public void onBackPressed() {
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void onBackNavigationIconClick() {
        onBackPressed();
    }

    /**
     * Simulation results are handled by the shared analysisCallback.
     */
    @Override
    public void testResultAnalyzeCallback(PerformanceAnalysisResponse response) {
        analysisCallback(response);
    }

    @Override
    public void getPerformanceAnalysisError() {

    }

    @Override
    public void getPracticeErrorQuestionAnalyzeCallback(PracticeErrorQuestionAnalyzeResponse response) {

    }

    @Override
    public void getPracticeAllQuestionAnalyzeCallback(PracticeErrorQuestionAnalyzeResponse response) {

    }

    @Override
    public void getSimulationAllQuestionAnalyzeCallback(SimulationAllQuestionAnalyzeResponse response) {

    }

    /**
     * An empty or missing question set is shown as a pending-review toast rather than opening the
     * analysis screen. A non-zero code shows the server's message.
     */
    @Override
    public void loadPracticeRecordCallback(LoadPracticeRecordResponse response) {
        String msg;
        if (response.code == 0) {

            if (response.data != null && response.data.questions.size() > 0) {
                toAnalysisActivity();
                return;
            }else {
                msg = "正在审卷";
            }
        } else {
            msg = response.msg;
        }
        showToast(msg);
    }

    /**
     * Shared by the simulation and regular homework paths; HomeworkAnalysisResponse must extend
     * PerformanceAnalysisResponse for the call below to compile. A success with no questions shows
     * the pending-review toast.
     */
    private void analysisCallback(PerformanceAnalysisResponse response) {
        String msg;
        if (response.code == 0) {

            if (response != null && response.data.questions != null && response.data.questions.size() > 0) {
                toAnalysisActivity();
                return;
            }else {
                msg = "正在审卷";
            }
        } else {
            msg = response.msg;
        }
        showToast(msg);
    }

    @Override
    public void homeworkResultAnalyzeCallback(HomeworkAnalysisResponse response) {
        // Regular homework results reuse the same check as simulation results.
        analysisCallback(response);
    }

    @Override
    public void getHomeworkAllQuestionAnalyzeCallback(HomeworkAllAnalysisResponse response) {

    }

    @Override
    public void getHomeworkErrorQuestionAnalyzeCallback(HomeworkErrorAnalysisResponse response) {

    }

    @Override
    public void getHomeworkAnalyzeError() {

    }

    @Override
    public void weekHomeworkResultAnalyzeCallback(HomeworkAllAnalysisResponse response, WeekHomeWorkAnalysisResponse.Data ret) {
        practiceAllCallback(response.data, ret);
    }

    /**
     * Counts the inner map entries under keys 1 and 2, not the questions themselves. For example,
     * key 1 with two groups and no key 2 gives a length of 2. A positive length opens
     * TestingActivity in PERFORMANCE mode with the questions plus ret.data as the answer-sheet
     * data under "scantro". A length of 0 shows a toast that the homework score is still being
     * computed. Unlike the other result paths, this one neither finishes the activity nor updates
     * the red-dot counters.
     */
    private void practiceAllCallback(LinkedHashMap<Integer, LinkedHashMap<Integer, ArrayList<PracticeBean>>> questions, WeekHomeWorkAnalysisResponse.Data ret) {
        int length = 0;
        if (null != questions.get(1)) {
            length += questions.get(1).size();
        }
        if (null != questions.get(2)) {
            length += questions.get(2).size();
        }

        if (length > 0) {
            Bundle bundle = new Bundle();
            LoadPracticesResponse.Data data = new LoadPracticesResponse.Data();
            data.practice_id = practice_id;
            data.questions = questions;
            bundle.putInt("type", ComeInType.PERFORMANCE.getValue());
            bundle.putParcelable("questions", data);
            PerformanceAnalysisResponse.Data data1 = new PerformanceAnalysisResponse.Data();
            data1.questions=ret.data;
            bundle.putParcelable("scantro",data1);
            toActivity(TestingActivity.class, bundle);
        } else {
            showToast("作业成绩计算中");
        }
    }

    @Override
    public void getReviewAnalysisError() {
    }

    /**
     * Same rule as the practice record: questions present open the analysis screen, and none show
     * the pending-review toast.
     */
    @Override
    public void getReviewResultCallback(GetReviewResultResponse response) {
        String msg;
        if (response.code == 0) {

            if (response != null && response.data.questions != null && response.data.questions.size() > 0) {
                toAnalysisActivity();
                return;
            }else {
                msg = "正在审卷";
            }
        } else {
            msg = response.msg;
        }
        showToast(msg);
    }

    @Override
    public void getReviewResultCallback(ReviewErrorAnalysisResponse response) {

    }

    /**
     * Opens AnalysisActicity with the ids and a type code, updates the stored red-dot counters and
     * notifies listeners, and then closes this screen.
     */
    private void toAnalysisActivity() {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("practice_id", practice_id);
            bundle.putString("homeworkId", homeworkId);
            bundle.putString("recordId", recordId);
            // Simulation (2) and review (8) are passed on as their result codes 1003 and 1008;
            // every other type is passed unchanged.
            switch(type) {
                case 2:
                    bundle.putInt("type", 1003);
                    break;
                case 8:
                    bundle.putInt("type", 1008);
                    break;
                default:
                    bundle.putInt("type", type);
            }

            toActivity(AnalysisActicity.class, bundle);

            DbUtils db = this.redDb;
            int userId = AppContext.getLoginUserId();
            // Red-dot counters are stored per user, keyed by the login user id as a string.
            DesktopRedBean depConfig = db.findById(DesktopRedBean.class, userId + "");

            // Each case removes that category's queued UDPMessage and decrements its counter. For
            // review types and 1007, the bean is saved back unchanged.
            if(depConfig != null) {
                switch(type) {
                    case 1:
                    case 1000:
                    case 1006:
                        UDPMessage.removeMessages(201);
                        depConfig.practiceRed--;
                        break;
                    case 2:
                    case 1003:
                        UDPMessage.removeMessages(202);
                        depConfig.examRed--;
                        break;
                    case 7:
                    case 1002:
                        UDPMessage.removeMessages(205);
                        depConfig.homeworkRecordRed--;
                        break;
                }
                db.saveOrUpdate(depConfig);
            }
            // These events are sent even when no counter record exists for the user.
            sendEvent(new ReadEvent());
            sendEvent(new HideNotificaationEvent(1));
            finish();
        } catch(DbException e) {
            e.printStackTrace();
        }

    }
}
