package com.renvovel.student.modules.practice.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import com.github.paolorotolo.appintro.LastPageSwipeLeftCallback;
import com.renvovel.student.R;
import com.renvovel.student.base.BaseTestingFragment;
import com.renvovel.student.base.StudentBaseActivity;
import com.renvovel.student.common.enums.ComeInType;
import com.renvovel.student.common.views.DialogFragmentWithConfirm;
import com.renvovel.student.common.views.DialogFragmentWithUploadMusic;
import com.renvovel.student.common.views.DialogScantroFragment;
import com.renvovel.student.common.views.MyToolBar;
import com.renvovel.student.common.views.TestingViewPager;
import com.renvovel.student.event.LineDrawEvent;
import com.renvovel.student.event.OptionSelectedEvent;
import com.renvovel.student.event.RhythmEvent;
import com.renvovel.student.interfaces.IUploadView;
import com.renvovel.student.interfaces.OnClickCancleListener;
import com.renvovel.student.interfaces.OnClickOkListener;
import com.renvovel.student.modules.eBook.view.OperatingBookView;
import com.renvovel.student.modules.myLibrary.vo.request.SingleTestResultRequest;
import com.renvovel.student.modules.performance.presenter.IReviewAnalysisPresenter;
import com.renvovel.student.modules.performance.view.IReviewAnalysisView;
import com.renvovel.student.modules.performance.vo.response.PerformanceAnalysisResponse;
import com.renvovel.student.modules.personal.vo.response.UploadPhotoResponse;
import com.renvovel.student.modules.pk.presenter.UploadThroughResultPresentImp;
import com.renvovel.student.modules.pk.view.GetGameLevelInfoView;
import com.renvovel.student.modules.pk.vo.request.UploadThroughResultRequest;
import com.renvovel.student.modules.practice.adapter.PracticeFragmentPagerAdapter;
import com.renvovel.student.modules.practice.beans.PracticeBean;
import com.renvovel.student.modules.practice.beans.TestBean;
import com.renvovel.student.modules.practice.presenter.ITestingPresenter;
import com.renvovel.student.modules.practice.presenter.ReviewSubmitPresenterImpl;
import com.renvovel.student.modules.practice.view.CheckVoiceView;
import com.renvovel.student.modules.practice.view.IEBookTestView;
import com.renvovel.student.modules.practice.view.IPracticeDownloadView;
import com.renvovel.student.modules.practice.view.IReviewSubmitView;
import com.renvovel.student.modules.practice.view.ITestingView;
import com.renvovel.student.modules.practice.view.IUploadGameView;
import com.renvovel.student.modules.practice.vo.request.ReviewRequest;
import com.renvovel.student.modules.practice.vo.request.UploadDelErrorRequest;
import com.renvovel.student.utils.DialogHelp;
import com.renvovel.student.utils.Functions;
import com.renvovel.student.utils.StringUtils;
import com.renvovel.student.utils.audio.AudioRecordFunc;
import com.fenbevel.utils.MyLogUtil;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Hosts the question pager and submits answers in a different way for each entry type. The finish
 * steps depend on type, the game flag and the per-mode click flags.
 */
public class TestingActivity extends StudentBaseActivity implements IUploadView, OnClickCancleListener, OnClickOkListener, ITestingView
        , IUploadGameView, View.OnClickListener, LastPageSwipeLeftCallback, GetGameLevelInfoView, MyToolBar.OnBackNavigationIconClickListener
        , IReviewSubmitView, IPracticeDownloadView, TutorialFragment.OnTutorialClickListener, IReviewAnalysisView, IEBookTestView, CheckVoiceView, OperatingBookView {

    @Bind(R.id.viewpager)
    TestingViewPager viewpager;
    @Bind(R.id.iv_collect_or_remove)
    ImageView iv_collect_or_remove;
    @Bind(R.id.tv_collect)
    TextView tv_collect;
    @Bind(R.id.ll_finish)
    LinearLayout ll_finish;
    @Bind(R.id.upload_red)
    View upload_red;

    private PracticeFragmentPagerAdapter adapter;
    private AudioRecordFunc audioRecordFunc;
	private boolean isAudioEnabled = true;//是否激活语音录入

    private DialogFragmentWithUploadMusic uploadMusicFragment;
    private DialogScantroFragment dialogScantroFragment;

    private int lastItem = 0;
    private int currItem = 0;
    /**
     * "-1" marks that no answer has been given yet.
     */
    private String currentSelected = "-1";
    private boolean isRyhthm = false;
    private boolean isClickFinish = false;
    private boolean isHomeKeyPressed = false;
    public int collection;//收藏状态

    private DialogFragmentWithConfirm uploadDialogFragment;//上传

    public int isGame = 0;
    private UploadDelErrorRequest uploadDelErrorRequest;
    private int delTime;


    /**
     * TreeMap keeps pending uploads ordered by their integer key. The upload dialog receives them
     * in that order.
     */
    private Map<Integer, Upload> mUploadList = new TreeMap<>();

    //记录开始时间
    private long startTime;
    private long endTime;
    private IReviewAnalysisPresenter iReviewAnalysisPresenter;
    private ITestingPresenter iTestingPresenter;
    public BaseTestingFragment mBaseTestingFragment;
    private ArrayList<PracticeBean> practiceBeanArrayList;
    protected int sort;
    protected int tid;

    /**
     * 全部点击时间
     */
    private ArrayList<String> clickTimes;
    private PerformanceAnalysisResponse.Data scantro;
    ReviewRequest reviewRequest;
    ReviewSubmitPresenterImpl submitPresenter;//提交
    int index = 0;
    boolean isClickFinishGame = false;//点击完成
    boolean isClickFinishReview = false;//点击完成
    boolean isClickFinishDelError = false;//删除错题点击完成
    TestBean bean = new TestBean();
    private boolean isAudioPlayDone = false;
    private boolean isPauseStatus = false;

    private void finishPractice() {
        // Types 10 and 11 never submit from here, whatever the game flag or click flags say.
        if (type == 10) return;
        if (type == 11) return;

        // The game flag is checked before type, so a game with type 8 or 9 takes this branch and
        // not the review or delete-error branches below.
        if (isGame == 1) {
            // The flag is cleared before the request goes out. A second call then does nothing
            // until the flag is set again, so one click submits only once.
            if (isClickFinishGame) {
                realseMediaPlayer();
                isClickFinishGame = false;
                PracticeBean currBean = practiceBeanArrayList.get(viewpager.getCurrentItem());
                endTime = System.currentTimeMillis();
                // Elapsed time is rounded up to whole seconds, so 2500 ms gives 3 and anything
                // from 1 to 1000 ms gives 1. The (int) cast assumes the answer takes under about
                // 68 years of seconds.
                currBean.time = (int) Math.ceil((endTime - startTime) / 1000.0);
                String selected = currBean.select;
                String referenceId = StringUtils.isEmpty(currBean.custom_select_id) ? currBean.id : currBean.id + "," + currBean.custom_select_id;
                String strTime = currBean.time + "";
                // The result is "id[,custom_select_id]:seconds:select". For example, id 12, custom
                // id 5, 3 seconds and options 1 and 2 give "12,5:3:1,2". Without a custom id it is
                // "12:3:1,2".
                String result = referenceId + ":" + strTime + ":" + selected;

                UploadThroughResultRequest tata = new UploadThroughResultRequest();
                tata.result = result;
                tata.tid = tid;
                tata.sort = sort;
                UploadThroughResultPresentImp presentImp = new UploadThroughResultPresentImp(TestingActivity.this);
                showProgress("正在提交");
                presentImp.uploadThroughResult(tata);
            }
        } else if (8 == type) {
            if (isClickFinishReview) {
                isClickFinishReview = false;
                PracticeBean currBean = practiceBeanArrayList.get(viewpager.getCurrentItem());
                endTime = System.currentTimeMillis();
                currBean.time = (int) Math.ceil((endTime - startTime) / 1000.0);
                String selected = currBean.select;
                String referenceId = StringUtils.isEmpty(currBean.custom_select_id) ? currBean.id : currBean.id + "," + currBean.custom_select_id;
                String strTime = currBean.time + "";
                String result = referenceId + ":" + strTime + ":" + selected;
                reviewRequest.result = result;
                showProgress("正在提交");
                submitPresenter.reviewSubmit(reviewRequest);
            }
        } else if (9 == type) {
            if (isClickFinishDelError) {
                isClickFinishDelError = false;
                PracticeBean currBean = practiceBeanArrayList.get(viewpager.getCurrentItem());
                endTime = System.currentTimeMillis();
                currBean.time = (int) Math.ceil((endTime - startTime) / 1000.0);
                String selected = currBean.select;
                String referenceId = StringUtils.isEmpty(currBean.custom_select_id) ? currBean.id : currBean.id + "," + currBean.custom_select_id;
                String strTime = currBean.time + "";
                String result = referenceId + ":" + strTime + ":" + selected;
                uploadDelErrorRequest.result = result;
                uploadDelErrorRequest.set_times = delTime;
                showProgress("正在提交");
                iReviewAnalysisPresenter.uploadDelError(uploadDelErrorRequest);
            }
        } else {
            // In the default branch the current question's time is recorded before any of the
            // per-type actions.
            PracticeBean currBean = practiceBeanArrayList.get(viewpager.getCurrentItem());
            endTime = System.currentTimeMillis();

            currBean.time = (int) Math.ceil((endTime - startTime) / 1000.0);
            if (type == ComeInType.PERFORMANCE.getValue() || type == 1001 || type == 5) {
                // The scantron dialog is built only on first use. The scantro captured then is the
                // one it shows on later finishes.
                if (null == dialogScantroFragment) {
                    dialogScantroFragment = DialogScantroFragment.newInstance(scantro);
                }
                isClickFinish = true;
                DialogHelp.showSpecifiedFragmentDialog(dialogScantroFragment, fragmentManager, "scantron");
                return;
            } else if (type == ComeInType.COLLECTION.getValue() || type == ComeInType.ERRORLIBRARY.getValue() || type == 4 || type == 3) {
                // If checkPractice returns any entries, only a toast is shown. No request is sent
                // and isClickFinish stays as it was.
                if (checkPractice().size() > 0) {
                    showToast("请先答题");
                    return;
                } else {
                    isClickFinish = true;
                    showAnalysis();
                }
            } else if (type == ComeInType.PRACTICE.getValue() || type == 2 || type == 1002 || type == 1006 || type == 7 || type == 8 || type == 9) {
                isClickFinish = true;
                pauseStatus(currBean.question_type, true);
                realseMediaPlayer();

                mHandler.removeMessages(2000);
                // Recording is stopped only when it is running and the current question is a
                // singing one. Otherwise the page goes straight to the upload check.
                if (audioRecordFunc != null && audioRecordFunc.isRecording() && StringUtils.isSing(currBean, type)) {
                    audioRecordFunc.setRecording(false);
                    // The UI is put into a finished state: record controls are hidden, and the
                    // start button is shown but disabled so singing cannot restart.
                    this.isPauseStatus = true;
                    mBaseTestingFragment.tv_longclick.setText("演唱结束");
                    this.isAudioEnabled = false;
                    mBaseTestingFragment.voiceLine.setVisibility(View.GONE);
					mBaseTestingFragment.voiceLine.setStarted(false);
                    mBaseTestingFragment.fl_record.setVisibility(View.GONE);
                    mBaseTestingFragment.iv_start_exam.setVisibility(View.VISIBLE);
                    mBaseTestingFragment.iv_start_exam.setEnabled(false);
                    mBaseTestingFragment.iv_audio_record.setVisibility(View.GONE);
					adapter.getItem(currItem).onStop();
					setSpeakerphoneOn(true);
                    stopRecord(2, currItem);
                    isAudioPlayDone = true;
                }
                // Runs after any recording stop, so the upload check sees the stop request.
                canToScantron();
            }
        }
    }

    /**
     * 是否所有音频已上传和检测完成，才能去解析页面
     */
    private void canToScantron() {
        // While paused nothing happens here, not even the marker update. The caller gets no dialog
        // and no navigation.
        if (isPaused) return;
        if (isAllUploadedAndChecked()) {
            toScantron();
        } else {
            // The confirm dialog appears only after an explicit finish. Other calls only refresh
            // the marker. The dialog is built once, cannot be cancelled, and is reused on later
            // calls.
            if (isClickFinish) {
                if (uploadDialogFragment == null) {
                    uploadDialogFragment = DialogHelp.newInstance("音频未上传或检测完成,是否继续提交?", "继续提交", "查看上传", this, this, "UPLOAD");
                    uploadDialogFragment.setCancelable(false);
                }
                DialogHelp.showSpecifiedFragmentDialog(uploadDialogFragment, fragmentManager, "UPLOAD");
            }
        }
    }

    public void showUploadMusic() {
        // The dialog is created once and seeded with the map. Later calls refresh the same
        // instance through updateUI.
        if (uploadMusicFragment == null) {
            uploadMusicFragment = new DialogFragmentWithUploadMusic();
            uploadMusicFragment.initUploadData(mUploadList);
        } else {
            uploadMusicFragment.updateUI(mUploadList);
        }
        DialogHelp.showSpecifiedFragmentDialog(uploadMusicFragment, fragmentManager, "UPLOADMUSIC");
    }

    /**
     * 是否所有音频已上传和检测完成
     */

    private boolean isAllUploadedAndChecked() {
        // This check also drives the red upload marker. Any pending entry shows it and counts as
        // not done. A null or empty map hides it and counts as done.
        if (null != mUploadList && mUploadList.size() > 0) {
            upload_red.setVisibility(View.VISIBLE);
            return false;
        }
        upload_red.setVisibility(View.GONE);
        return true;
    }

    //分析
    private void showAnalysis() {
        // For types 3 and 4 the finish button is disabled before the request, so it cannot start a
        // second analysis.
        if (type == 3 || type == 4) {
            ll_finish.setEnabled(false);
        }
        // parseInt throws NumberFormatException if uid is null or not numeric.
        int uid = Integer.parseInt(mLoginInfo.uid);
        PracticeBean practiceBean = practiceBeanArrayList.get(viewpager.getCurrentItem());
        String referenceId = StringUtils.isEmpty(practiceBean.custom_select_id) ? practiceBean.id : practiceBean.id + "," + practiceBean.custom_select_id;
        // currentSelected starts as "-1", so a question never answered is sent as "id:-1".
        referenceId = referenceId + ":" + currentSelected;
        iTestingPresenter.singleTestResult(new SingleTestResultRequest(uid, referenceId));
        if (StringUtils.isSing(practiceBeanArrayList.get(viewpager.getCurrentItem()), type)) {
            mBaseTestingFragment.hideMyRecord();
            mBaseTestingFragment.pauseUI();
            mBaseTestingFragment.clickFinish();
        }
    }

    public void onClickDialogScantron(int position) {
        viewpager.setCurrentItem(position);
    }

    public int getCurrItem() {
        return currItem;
    }

    public int getLastItem() {
        return lastItem;
    }

    public boolean isHomeKeyPressed() {
        return isHomeKeyPressed;
    }

    /**
     * 音频上传
     */
    @Override
    public void uploadCallback(UploadPhotoResponse data) {
        hideProgress();
        MyLogUtil.e("上传完成");
        // The uploaded file path becomes the answer of the current page and the latest selection.
        practiceBeanArrayList.get(viewpager.getCurrentItem()).select = data.img_path;
        currentSelected = data.img_path;
        // Finishing after an upload happens only on the last page, and never for types 3 and 4.
        if (viewpager.getCurrentItem() == practiceBeanArrayList.size() - 1) {
            if (type != 3 && type != 4)
                finishPractice();
        }
    }

    /**
     * Linear search that returns the first bean whose parsed id equals the given id, or null if
     * none matches.
     */
    private PracticeBean find(List<PracticeBean> practiceBeans, int id) {
        int i, count = practiceBeans.size();
        for (i = 0; i < count; i++) {
            if (StringUtils.parseInt(practiceBeans.get(i).id) == id) {
                return practiceBeans.get(i);
            }
        }
        return null;
    }

    /**
     * Joins click times with commas, so ["120","340"] gives "120,340". An empty list gives "-1".
     */
    private String getTimeList() {
        StringBuilder builder = new StringBuilder();
        for (String time : clickTimes) {
            builder.append(time).append(",");
        }
        if (builder.length() != 0)
            builder.deleteCharAt(builder.length() - 1);
        MyLogUtil.d("打击题答案：" + builder.toString());
        if (builder.length() > 0)
            return builder.toString();
        else
            return "-1";
    }

    /**
     * Joins indexes in the set's own iteration order, so {0,2} gives "0,2". An empty set gives "".
     * The option handler never calls this with an empty set, because it stores "-1" in that case.
     */
    private String generateSelected(Set<Integer> indexs) {
        StringBuilder builder = new StringBuilder();
        for (Integer index : indexs) {
            builder.append(index).append(",");
        }
        if (builder.length() > 0) {
            builder.deleteCharAt(builder.lastIndexOf(","));
        }
        return builder.toString();
    }


    @Override
    protected void setFunctionsForFragment(BaseTestingFragment fragment, final int position) {
        Functions functions = new Functions().
                //单选题点击事件

                        addFunction(OptionSelectedEvent.class.getSimpleName(), new Functions.FunctionWithParamNoResult<OptionSelectedEvent>("FUNCTION_HAS_PARAM_NO_RESULT") {
                    @Override
                    public void function(OptionSelectedEvent optionSelectedEvent) {
                        PracticeBean practiceBean = practiceBeanArrayList.get(optionSelectedEvent.index);
                        if (StringUtils.isSingleFragment(practiceBean)) {
                            // Clearing every option stores "-1" as the answer. For types 8 and 9
                            // the submit button is greyed out again.
                            if (optionSelectedEvent.option_index.size() == 0) {
                                practiceBean.select = "-1";
                                if (8 == type || 9 == type) {
                                    gameSetSubmitGray();
                                }
                            } else {
                                practiceBean.select = generateSelected(optionSelectedEvent.option_index);
                                if (8 == type || 9 == type) {
                                    gameSubmitEnable();
                                }
                            }
                            currentSelected = practiceBean.select;
                            // Type 7 caches every change of answer, including a cleared one.
                            if (type == 7) {
                                cachePractice(practiceBean);
                            }
                            // Answering on the last page finishes automatically, except for types
                            // 3 and 4 and for question_type 2.
                            if (optionSelectedEvent.index == practiceBeanArrayList.size() - 1) {
                                if (type != 4 && type != 3) {
                                    if (!(practiceBean.question_type == 2 || (practiceBean.question_type == 2 && practiceBean.stype == 2)))
                                        finishPractice();
                                }

                            }
                        }
                    }
                }).
                        //画连线点击事件
                                addFunction(LineDrawEvent.class.getSimpleName(), new Functions.FunctionWithParamNoResult<LineDrawEvent>("FUNCTION_HAS_PARAM_NO_RESULT") {
                            @Override
                            public void function(LineDrawEvent lineDrawEvent) {
                                // Only ligature questions are handled. A null or empty line map
                                // stores "-1".
                                if (StringUtils.isLigature(practiceBeanArrayList.get(lineDrawEvent.index))) {
                                    //保存当前画线信息
                                    if (lineDrawEvent.linesMap == null || lineDrawEvent.linesMap.size() == 0)
                                        practiceBeanArrayList.get(lineDrawEvent.index).select = "-1";
                                    else
                                        practiceBeanArrayList.get(lineDrawEvent.index).select = generateDrawed(lineDrawEvent.linesMap);
                                    // Unlike the option handler, types 8 and 9 enable submit here
                                    // even when all lines are cleared.
                                    if (8 == type || 9 == type) {
                                        gameSubmitEnable();
                                    }
                                    if (type == 7) {
                                        cachePractice(practiceBeanArrayList.get(lineDrawEvent.index));
                                    }
                                    currentSelected = practiceBeanArrayList.get(lineDrawEvent.index).select;
                                }
                            }
                        }).
                        //添加是否收藏
                                addFunction(PracticeBean.class.getSimpleName(), new Functions.FunctionWithParamNoResult<PracticeBean>("FUNCTION_HAS_PARAM_NO_RESULT") {
                                    @Override
                                    public void function(PracticeBean practiceBean) {
                                        // The favourite icon and label are left unchanged in the
                                        // error library.
                                        if (type != ComeInType.ERRORLIBRARY.getValue()) {
                                            if (practiceBean.is_favorite == 1) {
                                                iv_collect_or_remove.setImageResource(R.drawable
                                                        .bg_collected_selector);
                                                tv_collect.setText(getResources().getString(R.string.cancel_collection));
                                            } else {
                                                iv_collect_or_remove.setImageResource(R.drawable.bg_collect_selector);
                                                tv_collect.setText(getResources().getString(R.string.collection));
                                            }
                                        }
                                        // Single-choice questions and type 5 hide the start and
                                        // long-press controls.
                                        if (StringUtils.isSingleFragment(practiceBean) || type == 5) {
                                            mBaseTestingFragment.iv_start_exam.setVisibility(View.GONE);
                                            mBaseTestingFragment.tv_longclick.setVisibility(View.INVISIBLE);
                                            mBaseTestingFragment.iv_start_exam.setVisibility(View.GONE);
                                        } else {
                                            if (practiceBean.question_type == 8 || practiceBean.question_type == 9) {
                                                mBaseTestingFragment.iv_audio_record.setVisibility(View.GONE);
                                                mBaseTestingFragment.iv_start_exam.setVisibility(View.VISIBLE);
                                                mBaseTestingFragment.tv_longclick.setVisibility(View.VISIBLE);
                                            } else if (practiceBean.question_type == 11 || (practiceBean.stype == 2 && practiceBean.question_type == 4)) {
                                                if (StringUtils.isPerformance(type)) {
                                                    mBaseTestingFragment.fl_bottom.setVisibility(View.GONE);
                                                    mBaseTestingFragment.fl_record.setVisibility(View.GONE);
                                                } else {
                                                    initLigature();
                                                }
                                            } else {
                                                mBaseTestingFragment.iv_start_exam.setVisibility(View.VISIBLE);
                                                setEBookStartTextColor();
                                                mBaseTestingFragment.tv_longclick.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    }
                                }).
                        //添加律动的回调
                                addFunction(RhythmEvent.class.getSimpleName(), new Functions.FunctionWithParamNoResult<RhythmEvent>("FUNCTION_HAS_PARAM_NO_RESULT") {
                                    @Override
                                    public void function(RhythmEvent rhythmEvent) {
                                        // A rhythm question hides the start, long-press and bottom
                                        // controls, whatever the isRhythm value is.
                                        isRyhthm = rhythmEvent.isRhythm;
                                        mBaseTestingFragment.iv_start_exam.setVisibility(View.GONE);
                                        mBaseTestingFragment.tv_longclick.setVisibility(View.INVISIBLE);
                                        mBaseTestingFragment.fl_bottom.setVisibility(View.GONE);
                                    }
                                });
        fragment.setFunctions(functions);
    }

    /**
     * Writes each line as "from-to", so {1:[3,4], 2:[5]} gives "1-3,1-4,2-5". Order follows the
     * map's key order. If there are no pairs at all the result is "-1".
     */
    private String generateDrawed(Map<Integer, List<Integer>> data) {
        Set<Integer> fromList = data.keySet();
        StringBuilder builder = new StringBuilder();
        for (Integer from : fromList) {
            List<Integer> tos = data.get(from);
            for (Integer to : tos) {
                builder.append(String.valueOf(from)).append("-").append(String.valueOf(to)).append(",");
            }
        }
        if (builder.length() > 0) {
            builder.deleteCharAt(builder.lastIndexOf(","));
        } else {
            builder.append("-1");
        }
        return builder.toString();
    }
}
