package com.renvovel.student.modules.practice.widget;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import com.github.paolorotolo.appintro.LastPageSwipeLeftCallback;
import com.squareup.otto.Subscribe;
import com.renvovel.student.R;
import com.renvovel.student.base.BaseApplication;
import com.renvovel.student.base.BaseTestingFragment;
import com.renvovel.student.base.StudentBaseActivity;
import com.renvovel.student.common.constants.G;
import com.renvovel.student.common.net.BaseTag;
import com.renvovel.student.common.net.OkHttpNetCenter;
import com.renvovel.student.common.net.SingTag;
import com.renvovel.student.common.service.TestingService;
import com.renvovel.student.common.views.DialogFragmentWithConfirm;
import com.renvovel.student.common.views.DialogFragmentWithSingleConfirm;
import com.renvovel.student.common.views.MyToolBar;
import com.renvovel.student.common.views.TestingViewPager;
import com.renvovel.student.event.RhythmDataEvent;
import com.renvovel.student.event.functionEvent.RhythmFinishEvent;
import com.renvovel.student.interfaces.IUploadView;
import com.renvovel.student.interfaces.OnClickCancleListener;
import com.renvovel.student.interfaces.OnClickOkListener;
import com.renvovel.student.modules.eBook.view.OperatingBookView;
import com.renvovel.student.modules.performance.view.IReviewAnalysisView;
import com.renvovel.student.modules.pk.view.GetGameLevelInfoView;
import com.renvovel.student.modules.practice.beans.PracticeBean;
import com.renvovel.student.modules.practice.beans.TestBean;
import com.renvovel.student.modules.practice.presenter.IPracticeDownloadPresenter;
import com.renvovel.student.modules.practice.view.CheckVoiceView;
import com.renvovel.student.modules.practice.view.IEBookTestView;
import com.renvovel.student.modules.practice.view.IPracticeDownloadView;
import com.renvovel.student.modules.practice.view.IReviewSubmitView;
import com.renvovel.student.modules.practice.view.ITestingView;
import com.renvovel.student.modules.practice.view.IUploadGameView;
import com.renvovel.student.utils.DialogHelp;
import com.renvovel.student.utils.StringUtils;
import com.renvovel.student.utils.audio.AudioRecordFunc;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TestingActivity extends StudentBaseActivity implements IUploadView, OnClickCancleListener, OnClickOkListener,
        ITestingView, IUploadGameView, View.OnClickListener, LastPageSwipeLeftCallback, GetGameLevelInfoView, MyToolBar
                .OnBackNavigationIconClickListener, IReviewSubmitView, IPracticeDownloadView, TutorialFragment
                .OnTutorialClickListener, IReviewAnalysisView, IEBookTestView, CheckVoiceView, OperatingBookView {

    private AudioRecordFunc audioRecordFunc;
    private ArrayList<String> clickTimes;
    /**
     * volatile so that writes from one thread are visible to the others that read these fields.
     */
    private volatile BaseTag currTag;
    private IPracticeDownloadPresenter mIPracticeDownloadPresenter;
    @Bind(R.id.tv_pause)
    TextView tv_pause;
    @Bind(R.id.tv_finish_or_scantron)
    TextView tv_finish_or_scantron;
    @Bind(R.id.viewpager)
    TestingViewPager viewpager;
    private boolean isAudioEnabled = true;
    private int currItem = 0;
    /**
     * "-1" is the same value showHeadsetHint treats as no answer.
     */
    private String currentSelected = "-1";
    private boolean isRyhthm = false;
    public TestingService mTestingService;
    public BaseTestingFragment mBaseTestingFragment;
    public int isGame = 0;
    int i = 0;
    TestBean bean = new TestBean();
    private boolean pauseable = true;
    public volatile int currState = 11;
    private DialogFragmentWithSingleConfirm dialogFragmentWithSingleConfirm;//耳机提示
    private DialogFragmentWithConfirm quitPracticeDialogFragment;
    private ArrayList<PracticeBean> practiceBeanArrayList;
    private int total;
    private DialogBitFragmentByPeng mDialogBitFragment;
    private TutorialFragment tutorialFragment;//引导
    int isMineBook;

    private void initLigature() {
        // Returns without change while the fragment or its views are not bound yet.
        if (mBaseTestingFragment == null || mBaseTestingFragment.tv_longclick == null) return;
        mBaseTestingFragment.iv_audio_record.setVisibility(View.GONE);
        mBaseTestingFragment.iv_start_exam.setVisibility(View.GONE);
        mBaseTestingFragment.fl_bottom.setVisibility(View.GONE);
        mBaseTestingFragment.fl_record.setVisibility(View.GONE);
        mBaseTestingFragment.voiceLine.setVisibility(View.GONE);
        mBaseTestingFragment.v_bg.setVisibility(View.GONE);
        mBaseTestingFragment.iv_animation.setVisibility(View.GONE);
        mBaseTestingFragment.iv_animation.setImageResource(R.mipmap.icon_ligature_reset);
        mBaseTestingFragment.tv_longclick.setVisibility(View.INVISIBLE);
        mBaseTestingFragment.tv_longclick.setText("重置连线");
        mBaseTestingFragment.tv_longclick.setEnabled(true);
        tv_finish_or_scantron.setEnabled(true);
    }

    private void initSingle() {
        if (mBaseTestingFragment == null || mBaseTestingFragment.tv_longclick == null) return;
        isAudioEnabled = true;
        mBaseTestingFragment.tv_longclick.setVisibility(View.INVISIBLE);
        mBaseTestingFragment.iv_audio_record.setVisibility(View.GONE);
        mBaseTestingFragment.iv_start_exam.setVisibility(View.GONE);
        mBaseTestingFragment.fl_record.setVisibility(View.GONE);
    }

    private void initRecord() {
        if (mBaseTestingFragment == null || mBaseTestingFragment.fl_bottom == null) return;
        // For type 10, a question whose type parses to 3 gets no bottom bar. Every other question
        // gets an enabled start button.
        if (type == 10) {
            if (3 == StringUtils.parseInt(practiceBeanArrayList.get(currItem).type)) {
                mBaseTestingFragment.fl_bottom.setVisibility(View.GONE);
                mBaseTestingFragment.tv_longclick.setVisibility(View.INVISIBLE);
                return;
            }
            mBaseTestingFragment.fl_bottom.setVisibility(View.VISIBLE);
            isAudioEnabled = true;
            mBaseTestingFragment.fl_record.setVisibility(View.GONE);
            mBaseTestingFragment.iv_audio_record.setEnabled(true);
            mBaseTestingFragment.iv_audio_record.setVisibility(View.GONE);
            mBaseTestingFragment.iv_start_exam.setVisibility(View.VISIBLE);
            mBaseTestingFragment.tv_longclick.setVisibility(View.VISIBLE);
            setEBookStartTextColor();
            mBaseTestingFragment.iv_start_exam.setEnabled(true);
            return;
        }
        // Performance types are left untouched. Other types show the start button but keep it
        // disabled.
        if (!StringUtils.isPerformance(type)) {
            mBaseTestingFragment.fl_bottom.setVisibility(View.VISIBLE);
            isAudioEnabled = true;
            mBaseTestingFragment.fl_record.setVisibility(View.GONE);
            mBaseTestingFragment.iv_audio_record.setEnabled(true);
            mBaseTestingFragment.iv_audio_record.setVisibility(View.GONE);
            mBaseTestingFragment.iv_start_exam.setVisibility(View.VISIBLE);
            mBaseTestingFragment.tv_longclick.setVisibility(View.VISIBLE);
            setEBookStartTextColor();
            mBaseTestingFragment.iv_start_exam.setEnabled(false);
        }
    }


    /**
     * Despite its name, this only sets the label text for the start button.
     */
    private void setEBookStartTextColor() {
        if (mBaseTestingFragment == null || mBaseTestingFragment.fl_bottom == null) return;
        if (type == 10) {
            mBaseTestingFragment.tv_longclick.setText("开始练习");
        } else {
            mBaseTestingFragment.tv_longclick.setText("开始答题");
        }
    }

    @Override
    public void onBackNavigationIconClick() {
        // The exercise is paused and pending downloads are cancelled before any prompt is shown.
        // Types that finish straight away have already had their downloads cancelled.
        isPauseStatus = true;
        cancelTags();
        dealPauseStatus();
        // Type 2 keeps the default exam text. The isGame and type 10 checks below override the
        // text picked by the switch, in that order.
        if (type == 1006 || type == 2 || type == 1 || type == 6 || type == 1002 || type == 7 || type == 8
                || type == 9 || type == 10) {
            String msgTitle = "您正在进行考试，点击“继续”恢复考试，点击“退出”退出考试";
            switch (type) {
                case 1:
                    msgTitle = "您正在进行练习，点击“继续”恢复练习，点击“退出”退出练习";
                    break;
                case 6:
                    msgTitle = "您正在进行练习，点击“继续”恢复练习，点击“退出”退出练习";
                    break;
                case 1006:
                    msgTitle = "您正在进行练习，点击“继续”恢复练习，点击“退出”退出练习";
                    break;
                case 7:
                    msgTitle = "您正在进行作业，点击“继续”恢复作业，点击“退出”退出作业";
                    break;
                case 1002:
                    msgTitle = "您正在进行作业，点击“继续”恢复作业，点击“退出”退出作业";
                    break;

                case 8:
                    msgTitle = "您正在进行复习，点击“继续”恢复复习，点击“退出”退出复习";
                    break;

                case 9:
                    msgTitle = "您正在进行扫除错题，点击“继续”恢复复习，点击“退出”退出扫除错题";
                    break;
            }
            if (isGame == 1) {
                msgTitle = "您正在进行闯关，点击“继续”恢复闯关，点击“退出”退出闯关";
            }
            //收藏
            if (type == 10) {
                msgTitle = "是否收藏该书籍，收藏后可记录学习记录哦~";
            }
            String ok = "继续";
            String cancel = "退出";
            //收藏
            if (type == 10) {
                ok = "收藏";
                cancel = "并不想";
            }
            setQuitPracticeDialogFragment(msgTitle, ok, cancel);
            // For type 10, an isMineBook value other than 0 closes without the collect prompt.
            if (type == 10) {
                if (isMineBook != 0) {
                    finish();
                    return;
                } else {
                    DialogHelp.showSpecifiedFragmentDialog(quitPracticeDialogFragment, fragmentManager,
                            "QUIT");
                }
                return;
            }
            DialogHelp.showSpecifiedFragmentDialog(quitPracticeDialogFragment, fragmentManager, "QUIT");
        } else finish();
    }

    /**
     * The dialog is created once and reused. Its message and button labels are rewritten on every
     * call, so each caller must pass all three.
     */
    private void setQuitPracticeDialogFragment(String msgTitle, String ok, String cancel) {
        if (quitPracticeDialogFragment == null) {
            quitPracticeDialogFragment = new DialogFragmentWithConfirm();
            quitPracticeDialogFragment.setOnClickCancleListener(this);
            quitPracticeDialogFragment.setOnClickOkListener(this);
            quitPracticeDialogFragment.setTag("QUIT");
            quitPracticeDialogFragment.setCancelable(false);
        }
        quitPracticeDialogFragment.setMessage(msgTitle);
        quitPracticeDialogFragment.setOk(ok);
        quitPracticeDialogFragment.setCancel(cancel);
    }

    @Override
    public void onBackPressed() {
        // Back is ignored completely while canPause(false) is in effect.
        if (pauseable) {
            onBackNavigationIconClick();
        }
    }

    private void registerHeadsetPlugReceiver() {
        IntentFilter intentFilter = new IntentFilter(Intent
                .ACTION_AUDIO_BECOMING_NOISY);
        intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        registerReceiver(headsetPlugReceiver, intentFilter);// 耳机记录
    }

    private void handleHeadsetDisconnected() {

        // Audio routing is left alone while a recording is running. The recorder is told that the
        // headset is gone either way.
        if (!audioRecordFunc.isRecording()) {
            speakerMode();
        }
        audioRecordFunc.setHeadSetOn(false);

    }

    public void setSpeakerphoneOn(boolean on) {
        if (mAudioManager == null) {
            mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        }
        // A wired headset always wins: headset mode is used whatever value of on is passed.
        if (mAudioManager.isWiredHeadsetOn()) {
            headSetMode();
        } else {
            if (on) {
                speakerMode();
            } else {
                headSetMode();
            }
        }
    }

    private AudioManager mAudioManager;

    /**
     * Does nothing while a wired headset is plugged in. The actual switch runs on a new thread
     * each call.
     */
    private void headSetMode() {
        if (mAudioManager == null) {
            mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        }
        if (mAudioManager.isWiredHeadsetOn()) {
            return;
        }
        new Thread(headSetModeRunnable).start();
    }

    private void speakerMode() {
        new Thread(speakerModeRunnable).start();
    }

    public int getTotal() {
        return total;
    }


    @Subscribe
    public void subscribeRhythmDataEvent(RhythmDataEvent event) {
        // Events that arrive while paused are dropped and leave mDialogBitFragment set.
        if (isPaused) return;
        // Scrolling and pausing are enabled again before the result is handled, and also when the
        // bundle is null.
        viewpager.setNoScroll(false);
        setReviewNoScroll();
        canPause(true);
        Bundle bundle = event.bundle;
        if (bundle != null) {
            isRyhthm = false;
            clickTimes = bundle.getStringArrayList("flag");
            int index = bundle.getInt("index");
            bundle.getInt("type");
            bundle.getInt("id");
            // The index comes from the event, not from currItem. It must be a valid position in
            // practiceBeanArrayList.
            PracticeBean practiceBean = practiceBeanArrayList.get(index);
            practiceBean.select = getTimeList();
            currentSelected = getTimeList();
            cachePractice(practiceBean);
            sendEvent(new RhythmFinishEvent(index));
            gameSubmitEnable();
        }
        // Cleared in every case that gets past the pause check.
        mDialogBitFragment = null;
    }

    public ArrayList<PracticeBean> getPracticeBeanArrayList() {
        return practiceBeanArrayList;
    }

    /**
     * Keeps the pause button, the toolbar back icon and the flag read by onBackPressed in step.
     */
    public void canPause(boolean pauseable) {
        tv_pause.setEnabled(pauseable);
        mToolbar.setBackNavigationIconEnable(pauseable);
        this.pauseable = pauseable;
    }

    public void initMediaPlayer(int resId) {
        mTestingService.initMediaPlayer(resId);
    }

    /**
     * Returns false when permissions had to be requested with code 1002, and the player is then
     * not initialised. The caller must try again after the grant. Below API 23 it always returns
     * true.
     */
    public boolean initMediaPlayer(String filePath) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                mTestingService.initMediaPlayer(filePath);
            } else {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1002);
                return false;
            }
        } else {
            mTestingService.initMediaPlayer(filePath);
        }
        return true;
    }

    public void initMediaPlayerByPath(String filePath) {
        mTestingService.initMediaPlayerByPath(filePath);
    }


    public void realseMediaPlayer() {
        if (mTestingService != null) {
            mTestingService.releaseMediaPlayer();
        }
    }


    private volatile boolean canPlayAudio = true;

    /**
     * 音频下载
     */
    public void downloadMusic(String url) {
        cancelDownByHand = false;
        // currTag is replaced even when the permission check below returns early, but only granted
        // requests are added to urlRequests.
        currTag = new SingTag(url);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            // On API 23 and above both storage permissions must be granted. Otherwise they are
            // requested with code 1001 and nothing is downloaded on this call.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) !=
                    PackageManager.PERMISSION_GRANTED || ContextCompat
                    .checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager
                    .PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1001);
                return;
            }
            urlRequests.add(currTag);
            mIPracticeDownloadPresenter.downloadMp3New(url, currTag);
        } else {
            urlRequests.add(currTag);
            mIPracticeDownloadPresenter.downloadMp3New(url, currTag);
        }
    }

    protected List<BaseTag> urlRequests = new ArrayList<>();

    public boolean cancelDownByHand = false;

    /**
     * 取消下载
     */
    private void cancelTags() {
        cancelDownByHand = true;
        int size = urlRequests.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                // The size is read once and the list is cleared only after every tag has been
                // handed to the presenter. The callback removes any partly written file for that
                // tag.
                mIPracticeDownloadPresenter.cancleTag(new OkHttpNetCenter.OnTagCalcelListener() {
                    @Override
                    public void onTagCalcel(Object url) {
                        deleteDownloadedFile((BaseTag) url);
                    }
                }, urlRequests.get(i));
            }
        }
        // The list is cleared even when no callback has fired yet, so later removeTags calls will
        // not find these tags.
        urlRequests.clear();
    }

    /**
     * 移除音频请求
     */
    public void removeTags(String url) {
        if (StringUtils.isEmpty(url)) return;
        int size = urlRequests.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                // Only the first tag with this url is removed. Returning right after the removal
                // also keeps the loop from reading shifted indexes.
                if (urlRequests.get(i).url.equals(url)) {
                    urlRequests.remove(i);
                    return;
                }
            }
        }
    }

    private void deleteDownloadedFile(BaseTag baseTag) {
        // 只删除未下载完成的文件
        if (!baseTag.isDownloaded) {
            File file = new File(G.APP_MUSIC + File.separator + StringUtils.getHttpFileName(baseTag.url));
            if (file.exists()) {
                file.delete();
            }
        }
    }

    public boolean needHeadOnHint = true;

    /**
     * 耳机提示
     */
    private void showHeadsetHint() {
        // The hint appears only when no wired headset is detected and needHeadOnHint is still
        // true. Showing it pauses the exercise, cancels downloads and blocks audio until it is
        // confirmed.
        if (!((AudioManager) getSystemService(Context.AUDIO_SERVICE)).isWiredHeadsetOn() && needHeadOnHint) {//检测到你没有插入耳机进行测试，不插入耳机将会影响听取音乐伴奏
            // The dialog is built once, so stopMusicAndAnimator only runs the first time the hint
            // is shown.
            if (dialogFragmentWithSingleConfirm == null) {
                dialogFragmentWithSingleConfirm = DialogFragmentWithSingleConfirm.newInstance("检测到你没有插入耳机进行测试，不插入耳机" +
                        "将会影响听取音乐伴奏");
                dialogFragmentWithSingleConfirm.setOnSingleConfirmClickListener(this);
                dialogFragmentWithSingleConfirm.setCancelable(false);
                stopMusicAndAnimator();
            }
            DialogHelp.showSpecifiedFragmentDialog(dialogFragmentWithSingleConfirm, fragmentManager, "headset");
            isPauseStatus = true;
            cancelTags();
            canPlayAudio = false;
        } else {
            PracticeBean practiceBean = practiceBeanArrayList.get(currItem);
            // Recording starts unless the question already has custom_select "1" and a select
            // other than empty or "-1". In that case only a toast is shown.
            if (StringUtils.isEmpty(practiceBean.custom_select) || !"1".equals(practiceBean.custom_select) ||
                    StringUtils.isEmpty(practiceBean.select) || "-1".equals(practiceBean.select)) {
                startExamAudio();
            } else {
                showToast("该题已有曲目作答，重新作答将会清除已有曲目答案，确定要重新作答吗？");
            }
        }
        // Cleared on both paths, so the hint is not offered again until something sets the flag
        // back to true.
        needHeadOnHint = false;
    }

    protected void stopMusicAndAnimator() {
        mBaseTestingFragment.releaseHandler();
    }

    @Override
    public void onConfirmClick(String tag) {
        super.onConfirmClick(tag);
        isPauseStatus = false;
        // The "headset" case undoes the pause, download cancel and audio block set in
        // showHeadsetHint, then restarts through the handler.
        switch (tag) {
            case "headset":
                BaseApplication.isNeedRemindHeadset = false;
                dialogFragmentWithSingleConfirm.dismiss();
                viewpager.setNoScroll(false);
                canPlayAudio = true;
                currState = 31;
                cancelDownByHand = false;
                mHandler.obtainMessage(411).sendToTarget();
                break;

            default:
                break;
        }
        // Runs for every confirm tag, not only for "headset".
        setReviewNoScroll();
    }

    private void showTHint() {
        if (tutorialFragment == null) {
            tutorialFragment = new TutorialFragment();
            tutorialFragment.setOnTutorialClickListener(this);
            tutorialFragment.setCancelable(false);
        }
        DialogHelp.showSpecifiedFragmentDialog(tutorialFragment, fragmentManager, "tutorial");
    }

    @Override
    public void onTutorialClick() {
        // commit() writes synchronously, so the tutorial flag is stored before any audio starts.
        BaseApplication.getPreferences().edit().putBoolean("isfirstpractice", false).commit();
        tutorialFragment.dismiss();
        descriptionAudio();
        // Types 8 and 9 play the description audio without the matching UI.
        if (type != 8 && type != 9) {
            mBaseTestingFragment.descriptionAudioUI();
        }
    }

    private boolean isPauseStatus = false;//用于回退事件、开始录音、耳机提示判断

}
