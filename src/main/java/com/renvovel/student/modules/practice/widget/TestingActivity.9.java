package com.renvovel.student.modules.practice.widget;

import android.Manifest;
import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Toast;

import butterknife.Bind;
import com.github.paolorotolo.appintro.LastPageSwipeLeftCallback;
import com.renvovel.student.AppContext;
import com.renvovel.student.R;
import com.renvovel.student.base.BaseTestingFragment;
import com.renvovel.student.base.StudentBaseActivity;
import com.renvovel.student.common.constants.G;
import com.renvovel.student.common.constants.UMengType;
import com.renvovel.student.common.enums.ComeInType;
import com.renvovel.student.common.net.BaseTag;
import com.renvovel.student.common.views.DialogEBookFragment;
import com.renvovel.student.common.views.DialogFragmentWithConfirm;
import com.renvovel.student.common.views.MyToolBar;
import com.renvovel.student.common.views.TestingViewPager;
import com.renvovel.student.interfaces.IUploadView;
import com.renvovel.student.interfaces.OnClickCancleListener;
import com.renvovel.student.interfaces.OnClickOkListener;
import com.renvovel.student.modules.eBook.view.OperatingBookView;
import com.renvovel.student.modules.myLibrary.vo.request.SingleTestResultRequest;
import com.renvovel.student.modules.performance.view.IReviewAnalysisView;
import com.renvovel.student.modules.pk.view.GetGameLevelInfoView;
import com.renvovel.student.modules.practice.beans.EBookUnitBean;
import com.renvovel.student.modules.practice.beans.PracticeBean;
import com.renvovel.student.modules.practice.presenter.EBookTestPresenterImpl;
import com.renvovel.student.modules.practice.presenter.IPracticeDownloadPresenter;
import com.renvovel.student.modules.practice.presenter.ITestingPresenter;
import com.renvovel.student.modules.practice.view.CheckVoiceView;
import com.renvovel.student.modules.practice.view.IEBookTestView;
import com.renvovel.student.modules.practice.view.IPracticeDownloadView;
import com.renvovel.student.modules.practice.view.IReviewSubmitView;
import com.renvovel.student.modules.practice.view.ITestingView;
import com.renvovel.student.modules.practice.view.IUploadGameView;
import com.renvovel.student.modules.practice.vo.request.CollectionRequest;
import com.renvovel.student.modules.practice.vo.request.GetEBookTestRequest;
import com.renvovel.student.utils.CommonUtils;
import com.renvovel.student.utils.DialogHelp;
import com.renvovel.student.utils.NetUtils;
import com.renvovel.student.utils.StringUtils;
import com.renvovel.student.utils.audio.AudioRecordFunc;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class TestingActivity extends StudentBaseActivity implements IUploadView, OnClickCancleListener, OnClickOkListener, ITestingView, IUploadGameView, View.OnClickListener, LastPageSwipeLeftCallback, GetGameLevelInfoView, MyToolBar.OnBackNavigationIconClickListener, IReviewSubmitView, IPracticeDownloadView, TutorialFragment.OnTutorialClickListener, IReviewAnalysisView, IEBookTestView, CheckVoiceView, OperatingBookView {
    public BaseTestingFragment mBaseTestingFragment;
    int i = 0;
    private DialogFragmentWithConfirm quitPracticeDialogFragment;
    public int isGame = 0; //是否是比赛 1. 闯关
    private ArrayList<PracticeBean> practiceBeanArrayList;
    private boolean multiple = false;
    private int currItem = 0;
    private boolean isAudioEnabled = true;
    private IPracticeDownloadPresenter mIPracticeDownloadPresenter;
    private ITestingPresenter iTestingPresenter;
    List<Float> tempVolumeList;

    private AudioRecordFunc audioRecordFunc;

    private DialogEBookFragment dialogEBookFragment;
    EBookTestPresenterImpl eBookTestPresenter;
    GetEBookTestRequest eBookTestRequest;
    private ArrayList<EBookUnitBean> eBookUnitList;
    ValueAnimator mAnimation_time;
    @Bind(R.id.viewpager)
    TestingViewPager viewpager;

    boolean isClickFinishGame = false, isClickFinishReview = false, isClickFinishDelError = false;

    /**
     * These volatile fields make writes visible to any thread that reads them.
     */
    private volatile boolean isClickStartExam = false;

    public volatile int currState = 11;
    protected List<BaseTag> urlRequests = new ArrayList<BaseTag>();

    private volatile boolean canPlayAudio = true;
    /**
     * The TreeMap keeps entries in ascending page order.
     */
    private Map<Integer, Upload> mUploadList = new TreeMap<Integer, Upload>();
    private volatile BaseTag currTag;
    private String fileName;
    private boolean isPauseStatus = false;


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_collect:
                collect();
                break;
            case R.id.ll_finish:
                if (type == 11) {
                    // An empty selection or "-1" counts as unanswered.
                    if (StringUtils.isEmpty(practiceBeanArrayList.get(currItem).select) || "-1".equals(practiceBeanArrayList.get(currItem).select)) {
                        showToast("请先答题");
                        break;
                    }
                    submitEBookPractice();
                } else {
                    if (type == 10) {
                        showProgress("请稍等");
                        CommonUtils.getCountByUmeng(this, UMengType.GOTO_EBOOK_PRACTICE);
                        // Loads the e-book tests for the current item's id, parsed from its string
                        // form.
                        eBookTestRequest.item_id = StringUtils.parseInt(practiceBeanArrayList.get(currItem).id);
                        eBookTestPresenter.getEBookTests(eBookTestRequest);
                    } else {
                        if (isGame == 1) {
                            String select = practiceBeanArrayList.get(viewpager.getCurrentItem()).select;
                            // Here select must be non-null. Unlike the type 11 check, only "-1" is
                            // treated as unanswered.
                            if (select.equals("-1")) {
                                showToast("请先答题");
                                break;
                            } else {
                                // Sets the finish flag and pauses, cancelling pending requests,
                                // before finishPractice runs.
                                isClickFinishGame = true;
                                isPauseStatus = true;
                                cancelTags();
                                pause();
                            }
                        }
                        if (8 == type) {
                            isClickFinishReview = true;
                        }
                        if (9 == type) {
                            isClickFinishDelError = true;
                        }
                        finishPractice();
                    }
                }
                break;
            case R.id.tv_pause:
                isPauseStatus = true;
                cancelTags();
                pause();
                break;
            case R.id.tv_e_book_mulu:
                // Created on first open and then reused, always with the unit list passed that
                // first time.
                if (dialogEBookFragment == null) {
                    dialogEBookFragment = DialogEBookFragment.newInstance(eBookUnitList);
                }
                DialogHelp.showSpecifiedFragmentDialog(dialogEBookFragment, fragmentManager, "ebookMulu");
                break;
        }
    }


    public void showMultiplePause() {
        multiple = true;
        // Pauses and cancels pending requests before asking whether to redo the question, which
        // would clear its existing answers.
        isPauseStatus = true;
        cancelTags();
        dealPauseStatus();
        setQuitPracticeDialogFragment("该题已有曲目作答，重新作答将会清除已有曲目答案，确定要重新作答吗？", "取消", "确定");
        DialogHelp.showSpecifiedFragmentDialog(quitPracticeDialogFragment, fragmentManager, "QUIT");
    }

    private void setFl_bottomVisibility(PracticeBean practiceBean) {
        // Returns early until the fragment's views are bound.
        if (mBaseTestingFragment == null || mBaseTestingFragment.tv_longclick == null) {
            return;
        }
        // This branch comes first, so submitted questions in types 11, 3 and 4 always show the
        // done UI whatever their kind. It reads the item at currItem rather than the practiceBean
        // argument.
        if ((type == 11 || type == 3 || type == 4) && practiceBeanArrayList.get(currItem).isSubmit == 1) {
            mBaseTestingFragment.singleDoneUI();
            mBaseTestingFragment.fl_bottom.setVisibility(View.GONE);
            mBaseTestingFragment.tv_longclick.setVisibility(View.INVISIBLE);
        } else if (type == 10 && 3 == StringUtils.parseInt(practiceBean.type)) {
            mBaseTestingFragment.fl_bottom.setVisibility(View.GONE);
            mBaseTestingFragment.tv_longclick.setVisibility(View.INVISIBLE);
        } else if (type == 10 && 3 != StringUtils.parseInt(practiceBean.type)) {
            initRecord();
        } else if (StringUtils.isPerformance(type)) {
            mBaseTestingFragment.fl_bottom.setVisibility(View.GONE);
            mBaseTestingFragment.tv_longclick.setVisibility(View.INVISIBLE);
        } else if (StringUtils.isSingleFragment(practiceBean)) {
            mBaseTestingFragment.fl_bottom.setVisibility(View.GONE);
            mBaseTestingFragment.tv_longclick.setVisibility(View.INVISIBLE);
        } else if (StringUtils.isLigature(practiceBean)) {
            initLigature();
        } else if (practiceBean.stype == 2 && practiceBean.question_type == 5) {
            mBaseTestingFragment.fl_bottom.setVisibility(View.GONE);
            mBaseTestingFragment.tv_longclick.setVisibility(View.INVISIBLE);
        } else if (StringUtils.isPaintTest(practiceBean)) {
            mBaseTestingFragment.fl_bottom.setVisibility(View.GONE);
            mBaseTestingFragment.tv_longclick.setVisibility(View.INVISIBLE);
        } else {
            initRecord();
        }
    }

    public void startExam() {
        cancelTags();
        canPlayAudio = true;
        mBaseTestingFragment.fl_music_reupload.setVisibility(View.GONE);//隐藏重新演唱
        // Rhythm questions lock paging and hide the record bar. Other questions show the ready
        // image after a 100 ms delay.
        if (StringUtils.isRhythm(practiceBeanArrayList.get(viewpager.getCurrentItem()).question_type
                , practiceBeanArrayList.get(viewpager.getCurrentItem()).stype)) {
            viewpager.setNoScroll(true);
            mBaseTestingFragment.fl_bottom.setVisibility(View.GONE);
            mBaseTestingFragment.tv_longclick.setVisibility(View.INVISIBLE);
        } else {
            initRecordAnimation();
            mBaseTestingFragment.iv_animation.clearAnimation();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mBaseTestingFragment.v_bg.setVisibility(View.VISIBLE);
                    initReadyDaojishiAnimation();
                }
            }, 100);

        }
        isClickStartExam = true;
        removeCallbacksAndMessages();
        realseMediaPlayer();
        // currState is set before message 411 is sent, so its handler sees state 31.
        currState = 31;
        mHandler.obtainMessage(411).sendToTarget();
    }

    private void initReadyDaojishiAnimation() {
        mBaseTestingFragment.iv_animation.setVisibility(View.VISIBLE);
        mBaseTestingFragment.iv_animation.setImageResource(R.mipmap.record_animation_ready);
        mBaseTestingFragment.iv_animation.setScaleX(1.0f);
        mBaseTestingFragment.iv_animation.setScaleY(1.0f);
    }

    public void reupload() {
        mBaseTestingFragment.fl_music_reupload.setVisibility(View.GONE);//隐藏重新演唱
        mBaseTestingFragment.iv_audio_record.setVisibility(View.VISIBLE);//显示录音
        mBaseTestingFragment.tv_longclick.setVisibility(View.VISIBLE);//显示录音提示
        mBaseTestingFragment.tv_longclick.setText("演唱结束");
        // mUploadList is keyed by page index. Re-uploading only works if a recording was saved for
        // the current page.
        if (mUploadList.get(currItem) != null) {//不为null才能上传
            uploadWithTag(currItem, mUploadList.get(currItem).wavPath);
        }
    }

    private void submitEBookPractice() {
        showProgress("正在提交");
        // Integer.parseInt throws if uid is not numeric. collect uses StringUtils.parseInt
        // instead.
        int uid = Integer.parseInt(mLoginInfo.uid);
        PracticeBean practiceBean = practiceBeanArrayList.get(viewpager.getCurrentItem());
        String test_ids = practiceBean.qid;
        if (!StringUtils.isEmpty(practiceBean.custom_select_id)) {
            test_ids = practiceBean.qid + "," + practiceBean.custom_select_id;
        }
        // With qid "7", custom_select_id "3" and select "B" this gives "7,3:B". Without a custom
        // id it gives "7:B".
        test_ids += ":" + practiceBean.select;
        iTestingPresenter.singleTestResult(new SingleTestResultRequest(uid, test_ids));
        if (StringUtils.isSing(practiceBeanArrayList.get(viewpager.getCurrentItem()), type)) {
            mBaseTestingFragment.hideMyRecord();
            mBaseTestingFragment.pauseUI();
            mBaseTestingFragment.clickFinish();
        }
    }


    public void setRhtStartExamStatus() {
        mBaseTestingFragment.fl_bottom.setVisibility(View.GONE);
        mBaseTestingFragment.tv_longclick.setVisibility(View.INVISIBLE);
    }

    public void initRecordAnimation() {
        mBaseTestingFragment.iv_audio_record.setVisibility(View.GONE);
        mBaseTestingFragment.iv_start_exam.setVisibility(View.GONE);
        mBaseTestingFragment.fl_record.setVisibility(View.VISIBLE);
        mBaseTestingFragment.v_bg.setVisibility(View.VISIBLE);
        mBaseTestingFragment.voiceLine.setVisibility(View.GONE);
        initReadyDaojishiAnimation();
        if (StringUtils.isSing(practiceBeanArrayList.get(currItem), type)) {
            mBaseTestingFragment.tv_longclick.setVisibility(View.VISIBLE);
            mBaseTestingFragment.tv_longclick.setText(R.string.ready_sing);
        }
        mBaseTestingFragment.startExamAndWaitUI();
    }

    private void startRecordAnimation() {
        // Resets the repeat counter so each countdown starts again from the first image swap.
        i = 0;
        // Runs 1→0, then reverses for 6 repeats: 7 runs × 500 ms = 3500 ms in all. Odd runs shrink
        // the image and even runs grow it back from zero.
        mAnimation_time = ValueAnimator.ofFloat(1f, 0);
        mAnimation_time.setRepeatMode(ValueAnimator.REVERSE);
        mAnimation_time.setDuration(500);
        mAnimation_time.setRepeatCount(6);
        mAnimation_time.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float currentValue = (float) animation.getAnimatedValue();
                mBaseTestingFragment.iv_animation.setScaleX(currentValue);
                mBaseTestingFragment.iv_animation.setScaleY(currentValue);
            }
        });
        mAnimation_time.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                mBaseTestingFragment.iv_animation.setVisibility(View.VISIBLE);
                mBaseTestingFragment.v_bg.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mBaseTestingFragment.iv_animation.setVisibility(View.GONE);
                mBaseTestingFragment.v_bg.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                mBaseTestingFragment.iv_animation.setVisibility(View.GONE);
                mBaseTestingFragment.v_bg.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                // Repeats 1, 3 and 5 begin the growing runs, so each new countdown image appears
                // at zero scale and grows to full size. Repeats 2, 4 and 6 change nothing.
                i++;
                if (i == 1) {
                    mBaseTestingFragment.iv_animation.setImageResource(R.mipmap.record_animation_third);
                    return;
                }
                if (i == 3) {
                    mBaseTestingFragment.iv_animation.setImageResource(R.mipmap.record_animation_second);
                    return;
                }
                if (i == 5) {
                    mBaseTestingFragment.iv_animation.setImageResource(R.mipmap.record_animation_first);
                }
            }
        });
        mAnimation_time.start();
    }

    private void startRecord() {
        // One list is reused across recordings and cleared at the start of each.
        if (tempVolumeList == null) {
            tempVolumeList = new ArrayList<Float>();
        } else {
            tempVolumeList.clear();
        }
        PracticeBean bean = practiceBeanArrayList.get(viewpager.getCurrentItem());
        // For practice_id "12" and id "34" this gives "12_34" followed by the millisecond time,
        // the user id and "_record.wav". The timestamp keeps repeated recordings of one question
        // apart.
        fileName = bean.practice_id + "_" + bean.id + System.currentTimeMillis() + AppContext.getUserId() + "_record.wav";

        //动态获取录音权限
        Set<String> permissionsList = new HashSet<>();

        // Runtime permission checks apply only from API 23. Below that, recording starts at once.
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(TestingActivity.this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(Manifest.permission.RECORD_AUDIO);
            }
            if (ContextCompat.checkSelfPermission(TestingActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (ContextCompat.checkSelfPermission(TestingActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            // Returns without recording. The grant comes back through request code 1000 in doNext,
            // which calls startRecord again.
            if (permissionsList.size() > 0) {
                requestPermissions(permissionsList.toArray(new String[0]), 1000);
                return;
            }
        }

        audioRecordFunc.startRecordAndFile(G.APP_RECORD, fileName);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        doNext(requestCode, grantResults);
    }

    private void doNext(int requestCode, int[] grantResults) {
        if (requestCode == 1000) {
            // Only the first result is checked here. startRecord then checks all three permissions
            // again and requests any that are still missing.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Type 5 starts recording without restoring the question status first.
                if (type != 5) {
                    resumeStatus(practiceBeanArrayList.get(viewpager.getCurrentItem()).question_type);
                }
                startRecord();
            } else {
                Toast.makeText(TestingActivity.this, "已取消应用录音授权，请到设置->权限管理中开启权限", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 1001) {
            // currTag must already hold the pending download when code 1001 is requested, since it
            // is read here after the grant.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                urlRequests.add(currTag);
                mIPracticeDownloadPresenter.downloadMp3New(currTag.url, currTag);
            } else {
                showToast("已取消应用读取/写入本地存储授权");
            }
        }
    }

    private void stopRecord(int isPause, int isFinish) {
        // Does nothing when no recorder exists.
        if (audioRecordFunc == null) {
            return;
        }
        audioRecordFunc.stopRecordAndFile(isPause, isFinish);
        if (isPause != 0) {
            // The recorder is already stopped at this point. Only the UI reset is skipped when the
            // fragment's views are not bound.
            if (mBaseTestingFragment.tv_longclick == null) {
                return;
            }
            mBaseTestingFragment.tv_longclick.setText("演唱结束");
            isAudioEnabled = false;
            mBaseTestingFragment.voiceLine.setVisibility(View.GONE);
            mBaseTestingFragment.voiceLine.setStarted(false);
            mBaseTestingFragment.fl_record.setVisibility(View.GONE);
            mBaseTestingFragment.iv_start_exam.setVisibility(View.GONE);
            mBaseTestingFragment.iv_audio_record.setVisibility(View.VISIBLE);
            // Leaves the record button visible but disabled, so no new recording can start until
            // the UI is reset elsewhere.
            mBaseTestingFragment.iv_audio_record.setEnabled(false);
        }
    }

    /**
     * 收藏或取消收藏当前题目
     */
    private void collect() {
        String question_id;
        // Type 5 identifies the question by qid. All other types use id.
        if (type == 5) {
            question_id = practiceBeanArrayList.get(viewpager.getCurrentItem()).qid;
        } else {
            question_id = practiceBeanArrayList.get(viewpager.getCurrentItem()).id;
        }
        int user_id = StringUtils.parseInt(mLoginInfo.uid);

        // The error library returns before the network check, so no toast is shown there.
        if (type == ComeInType.ERRORLIBRARY.getValue()) {//是否错题库
            return;
        }

        if (!NetUtils.isNetworkConnected(this)) {
            showErrorToast(getResources().getString(R.string.net_error));
            return;
        }

        // Only is_favorite == 1 counts as collected. Any other value adds the question to the
        // collection.
        if (practiceBeanArrayList.get(viewpager.getCurrentItem()).is_favorite != 1) {//收藏
            iTestingPresenter.questionCollection(new CollectionRequest(user_id, question_id));
        } else {//取消收藏
            iTestingPresenter.questionCancelCollecction(new CollectionRequest(user_id, question_id));
        }
    }

}
