/*
 * Shows one question of a testing flow. It turns the question's content string into text, image
 * and video views, shows answer analysis and scores, and drives a countdown timer and a rotating
 * indicator while the hosting TestingActivity plays audio. The activity and its service own
 * playback: the fragment calls into them (realMainAudio, realBanzouAudio, downloadMusic,
 * realRecordAudio and others), and the activity calls back into the *UI methods here to redraw
 * state. A Handler posts delayed runnables that start the countdown or the second track, and
 * releaseRunnable removes them whenever playback pauses, ends or the screen is left. Downloads of
 * the recorded answer go through a progress presenter, and their tags are kept in urlRequests so
 * onDestroy can cancel them.
 */
package com.renvovel.student.base;

import android.Manifest;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.NestedScrollView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.transition.Fade;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.edu.zafu.coreprogress.listener.impl.UIProgressListener;

import com.renvovel.student.R;
import com.renvovel.student.common.NoDoubleClickListener;
import com.renvovel.student.common.animations.DetailsTransition;
import com.renvovel.student.common.constants.ComeInTypeConstants;
import com.renvovel.student.common.constants.G;
import com.renvovel.student.common.constants.UMengType;
import com.renvovel.student.common.net.BaseTag;
import com.renvovel.student.common.net.OkHttpNetCenter;
import com.renvovel.student.common.net.RecordTag;
import com.renvovel.student.common.net.download.DownloadProgressPresenterImpl;
import com.renvovel.student.common.views.DialogFragmentWithSingleConfirm;
import com.renvovel.student.common.views.DialogPreviewFragment;
import com.renvovel.student.common.views.FilterView;
import com.renvovel.student.common.views.FlowLayout;
import com.renvovel.student.common.views.MyGridView;
import com.renvovel.student.common.views.MyScrollView;
import com.renvovel.student.common.views.TimeButton;
import com.renvovel.student.common.views.VoiceLineView;
import com.renvovel.student.event.SubmitEvent;
import com.renvovel.student.interfaces.IDownloadProgressPersenter;
import com.renvovel.student.interfaces.IDownloadProgressView;
import com.renvovel.student.modules.archive.widget.VideoActivity;
import com.renvovel.student.modules.login.beans.LoginInfo;
import com.renvovel.student.modules.practice.adapter.MarkAdapter;
import com.renvovel.student.modules.practice.beans.AccompanimentAnswer;
import com.renvovel.student.modules.practice.beans.BaseAnswer;
import com.renvovel.student.modules.practice.beans.BaseSingAnswer;
import com.renvovel.student.modules.practice.beans.CooperationAnswer;
import com.renvovel.student.modules.practice.beans.DescriptionBean;
import com.renvovel.student.modules.practice.beans.DownloadBean;
import com.renvovel.student.modules.practice.beans.DuoAnswer;
import com.renvovel.student.modules.practice.beans.PracticeBean;
import com.renvovel.student.modules.practice.beans.PracticeMarkBean;
import com.renvovel.student.modules.practice.beans.PracticeTypeConstants;
import com.renvovel.student.modules.practice.beans.SnippetAnswer;
import com.renvovel.student.modules.practice.beans.TheHighAnswer;
import com.renvovel.student.modules.practice.presenter.IPracticeDownloadPresenter;
import com.renvovel.student.modules.practice.presenter.PracticeDownloadPresenterImpl;
import com.renvovel.student.modules.practice.view.IPracticeDownloadView;
import com.renvovel.student.modules.practice.widget.PitchActivity;
import com.renvovel.student.modules.practice.widget.RepositoryActivity;
import com.renvovel.student.modules.practice.widget.TestingActivity;
import com.renvovel.student.utils.CommonUtils;
import com.renvovel.student.utils.DisplayUtil;
import com.renvovel.student.utils.Functions;
import com.renvovel.student.utils.ImageLoaderUtils;
import com.renvovel.student.utils.JsonUtils;
import com.renvovel.student.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Answer is the question-specific answer bean that subclasses assign to mAnswer. Several methods
 * cast it to BaseSingAnswer, so those paths require a sung-type answer. The fragment is its own
 * click listener, timer callback, download view and confirm-dialog listener, and subclasses supply
 * the track URLs and the performance-mode hooks.
 */
public abstract class BaseTestingFragment<Answer extends BaseAnswer> extends BaseFragment
        implements TimeButton.TimeCallback,
        View.OnClickListener, IPracticeDownloadView, IDownloadProgressView,
        DialogFragmentWithSingleConfirm.OnSingleConfirmClickListener {
    
    public FrameLayout fl_bottom;
    public FrameLayout fl_record;
    public FrameLayout fl_music_reupload;
    public Button iv_start_exam;
    public ImageView iv_audio_record;
    protected RadioButton rb_record;
    protected RelativeLayout rl_record;
    /**
     * Set by subclasses and read by setWXJP, the track helpers and downloadFailUI; reclaimMemory
     * sets it to null.
     */
    protected Answer mAnswer;
    protected boolean banzouLoaded = false;
    /**
     * Set from loadMp3Callback when the loaded file matches the background track URL; volatile, so
     * a write from another thread is seen by readers.
     */
    protected volatile boolean backgroundLoaded = false;

    protected boolean isClickStart = false;
    /**
     * Tag of the current recorded-answer download. downloadWithProgress registers it in
     * urlRequests and the permission callback reuses its url, so it must be set before either
     * runs.
     */
    protected volatile BaseTag currTag;
    protected String sex;
    protected DownloadBean downloadBean;
    protected boolean isSelected;
    protected ImageButton ib_replay;
    protected TextView sdv_practice_type;
    protected TimeButton tb_time_remaining;
    protected ObjectAnimator operatingAnim;
    /**
     * Which score picture iv_high shows, WX or JP; it starts at WX and the exchange animation
     * flips it.
     */
    protected int currentXP = WX;
    protected TextView tv_xiangguan;
    protected TextView tv_right_wrong;
    protected TextView tv_result;
    protected TextView tv_correct;
    protected ImageView iv_no_data_1;
    protected TextView tv_range;
    protected ImageView iv_no_data;
    protected ImageView iv_music_icon;
    protected TextView tv_jp_exchange;
    protected ImageView iv_jp_exchange;
    protected TextView tv_practice_type;

    protected FlowLayout fl_introduce;
    protected TextView tv_index;
    protected LinearLayout ll_jp_exchange;
    private String typeStr = "";
    /**
     * Lets firstEnterUI auto-start the timer only on the first entry.
     */
    protected boolean isFisrtEnter = true;
    protected ImageView iv_rotate;
    protected TextView tv_analysis;
    protected PracticeBean practiceBean;
    protected Functions mFunctions;
    /**
     * Local file name chosen by loadMp3Callback, either the bean's stored name or one derived from
     * its URL.
     */
    protected volatile String fileName;
    protected long startTime;
    protected long endTime;
    protected IPracticeDownloadPresenter iPracticeDownloadPresenter;
    protected IDownloadProgressPersenter mIDownloadPersenter;

    protected TextView tv_no_record;

    /**
     * Same object as mActivity, cast to TestingActivity in initData; null until then.
     */
    public TestingActivity mTActivity;

    /**
     * Values taken by currentXP.
     */
    protected static final int JP = 0;
    protected static final int WX = 1;
    protected static final int MUSIC_BACKGROUND = 1;
    protected static final int MUSIC_BANZOU = 2;

    protected LinearLayout ll_analysis;
    protected ImageView iv_arrow;
    protected LinearLayout ll_range;

    protected LinearLayout ll_test_jiexi;

    protected LinearLayout ll_result;

    protected LinearLayout ll_toggle;

    public ImageView iv_animation;

    public VoiceLineView voiceLine;

    public View v_bg;
    public boolean isEntered = false;

    protected int index;
    public TextView tv_longclick;

    protected boolean isPaused = false;
    protected boolean is_play_my_record = false;
    protected ImageView image_my_record;
    protected TextView tv_my_record;
    protected FrameLayout fl_music;
    protected FrameLayout fl_music_flow;

    protected MyScrollView scrollView;
    protected RelativeLayout rl_music;
    protected View yinying;
    protected LinearLayout ll_pingfen;
    protected TextView tv_pipeilv;
    protected TextView tv_yindiao;
    protected TextView tv_koufen;
    protected MyGridView grid_koufen;
    protected ImageView iv_high;
    public int practiceTypeConstants;
    /**
     * True while the analysis panel is collapsed; the ll_toggle click flips it.
     */
    private boolean rotationFlag = true;
    protected boolean isStoped = false;
    private DialogPreviewFragment mDialogPreviewFragment;
    
    /**
     * Hides the play-my-recording button and its label; initPerformance calls it.
     */
    public void hideMyRecord() {
        image_my_record.setVisibility(View.GONE);
        tv_my_record.setVisibility(View.GONE);
    }

    /**
     * Tags of downloads started by downloadWithProgress. cancelTags cancels each one on destroy,
     * and removeTags drops one by URL.
     */
    protected List<BaseTag> urlRequests = new ArrayList<>();

    /**
     * Overridden with an empty body, so nothing is written to outState and the superclass method
     * is not called.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    private DialogFragmentWithSingleConfirm dialogFragmentWithSingleConfirm;
    
    public void resetLineMap() {

    }

    /**
     * TimeButton start callback; nothing happens here.
     */
    @Override
    public void timeStart() {


    }

    /**
     * Starts a countdown and rotation sized to the loaded track. It returns quietly when the
     * activity, its service or the media player is missing, or when ib_replay is not bound yet.
     * The duration is rounded up to whole seconds so the timer ends on a full second: 12345 ms has
     * remainder 345 and becomes 13000 ms, while 12000 ms stays as is.
     */
    protected void initTimeAndAnimation() {
        if (mActivity == null || ((TestingActivity) mActivity).mTestingService == null
                || ((TestingActivity) mActivity).mTestingService.getmMediaPlayer() == null) return;
        long millsInFuture = ((TestingActivity) mActivity).mTestingService.getmMediaPlayer().getDuration();
        long remainder = millsInFuture % 1000;
        millsInFuture = remainder > 0 ? millsInFuture + (1000 - remainder) : millsInFuture;

        if (ib_replay == null) return;
        ib_replay.setVisibility(View.GONE);

        iv_rotate.setVisibility(View.VISIBLE);
        // Clearing first stops any earlier countdown before the new length is applied.
        tb_time_remaining.clearTimer();

        if (mTActivity.mTestingService.getmMediaPlayer() != null) {
            tb_time_remaining.setLength(millsInFuture).initText();
            tb_time_remaining.initTimer();
            // operatingAnim is created in initContent, so this path needs initView to have run.
            operatingAnim.setDuration(millsInFuture).start();
        } else {
            tb_time_remaining.setStaticText("下载失败");
            releaseRunnable();
        }
    }

    /**
     * Fixed 3000 ms countdown and rotation used before the first pass, the second pass and the
     * exam start. If no media player exists, it shows a failure text and cancels pending runnables
     * instead.
     */
    public void initFirstAndSecondAndStartExamTimeAndAnimation() {
        ib_replay.setVisibility(View.GONE);
        iv_rotate.setVisibility(View.VISIBLE);
        tb_time_remaining.clearTimer();

        if (mTActivity.mTestingService.getmMediaPlayer() == null) {
            tb_time_remaining.setStaticText("下载失败");
            releaseRunnable();
            return;
        }
        tb_time_remaining.setLength(3000L).initText();
        tb_time_remaining.initTimer();
        operatingAnim.setDuration(3000L).start();
    }

    /**
     * Stops the countdown and the rotation together, so the timer does not keep running while a
     * recording plays.
     */
    protected void clearTimeAndAnimation() {
        tb_time_remaining.clearTimer();
        operatingAnim.cancel();
        operatingAnim.end();
    }

    /**
     * Plays the background track when a file named after the URL already exists under G.APP_MUSIC;
     * otherwise it shows the wait text and asks the activity to download it. Requires mAnswer to
     * be a BaseSingAnswer. waitMoment first removes pending runnables, so an older countdown
     * cannot fire during the switch.
     */
    public void checkIfBackGroundFileExist() {
        waitMoment();
        String url = ((BaseSingAnswer) mAnswer).background_file;
        if (!StringUtils.isEmpty(url)) {
            File file = new File(G.APP_MUSIC + File.separator + StringUtils.getHttpFileName(url));
            if (file.exists()) {
                mTActivity.realMainAudio(StringUtils.getHttpFileName(url));
            } else {
                tb_time_remaining.setStaticText(getString(R.string.wait_moment));
                mTActivity.downloadMusic(url);
            }
        } else {
            showToast("题目音乐为空");
        }
    }

    /**
     * Takes the second track URL from getBanzouUrl and falls back to getDownloadUrl when that is
     * empty. If a local copy exists, caculatorDaojishi schedules the countdown and playback;
     * otherwise the activity downloads the file. When both sources are empty, only a message is
     * shown.
     */
    public void checkIfBanzouFileExist() {
        waitMoment();
        tb_time_remaining.setStaticText(getString(R.string.wait_moment));
        String accompanimentUrl;
        accompanimentUrl = getBanzouUrl();
        if (StringUtils.isEmpty(accompanimentUrl)) accompanimentUrl = getDownloadUrl();
        else accompanimentUrl = getBanzouUrl();
        if (!StringUtils.isEmpty(accompanimentUrl)) {
            File file = new File(G.APP_MUSIC + File.separator + StringUtils.getHttpFileName(accompanimentUrl));
            if (file.exists()) {
                caculatorDaojishi(accompanimentUrl);
            } else {
                mTActivity.downloadMusic(accompanimentUrl);
            }
        } else {
            showToast("题目伴奏音乐为空");
        }
    }

    /**
     * typeStr feeds the heading built in initContent; stype 1 selects the music wording and any
     * other stype the painting wording.
     */
    public void initStr() {
        typeStr = practiceBean.stype == 1 ? StringUtils.getMusicPracticeStr(practiceBean.question_type) : StringUtils.getPaintPracticeStr(practiceBean.question_type);
    }

    public void descriptionAudioUI() {
        initTimeAndAnimation();
    }

    /**
     * Shows a 3000 ms countdown and, 3000 ms later, lets the activity continue through
     * waitCallback. releaseRunnable removes that pending call if playback stops first.
     */
    public void waitFiveUI() {
        if (ib_replay == null) return;
        ib_replay.setVisibility(View.GONE);
        iv_rotate.setVisibility(View.VISIBLE);
        tb_time_remaining.clearTimer();

        tb_time_remaining.setLength(3000L).initText();
        tb_time_remaining.initTimer();
        operatingAnim.setDuration(3000L).start();

        mHandler.postDelayed(waitFiveRunnable, 3000L);
    }

    public void firstPassAudioUI() {
        initFirstAndSecondAndStartExamTimeAndAnimation();
    }

    public void realMainAudioUI() {
        initTimeAndAnimation();
    }

    public void secondPassAudioUI() {
        initFirstAndSecondAndStartExamTimeAndAnimation();
    }

    public void startExamAudioUI() {
        initFirstAndSecondAndStartExamTimeAndAnimation();
    }

    // The countdown animation runs 3.5s before the accompaniment reaches its start point
    public void caculatorDaojishi(String accompanimentUrl) {
        // start is in seconds and becomes milliseconds. Start 5 s gives startP 5000, which is
        // above 3500: playback begins now and the countdown is posted after 1500 ms. Start 2 s
        // starts the countdown now and posts playback after 3500 − 2000 = 1500 ms. Start 0 or
        // negative starts the countdown now and plays after 3500 ms.
        double startP = StringUtils.parseDouble(((BaseSingAnswer) mAnswer).start) * 1000;
        if (startP > 3500.0) {
            this.mHandler.postDelayed(startAnimationRunnable, (long) (startP - 3500.0));
            mTActivity.realBanzouAudio(StringUtils.getHttpFileName(accompanimentUrl));
        } else if (startP <= 0) {
            mTActivity.startCountdownAnimation();
            // Removing the earlier BanzouRunnable keeps only one delayed playback queued when this
            // method is called again.
            if (realPlayBanzouRunnable != null) this.mHandler.removeCallbacks(realPlayBanzouRunnable);
            realPlayBanzouRunnable = new BanzouRunnable(accompanimentUrl);
            this.mHandler.postDelayed(realPlayBanzouRunnable, 3500L);
        } else {
            mTActivity.startCountdownAnimation();
            if (realPlayBanzouRunnable != null) this.mHandler.removeCallbacks(realPlayBanzouRunnable);
            realPlayBanzouRunnable = new BanzouRunnable(accompanimentUrl);
            this.mHandler.postDelayed(realPlayBanzouRunnable, (long) (3500.0 - startP));
        }
    }

    /**
     * Length of the sung segment in ms, end minus start seconds: end 30.5 and start 10 give 20.5
     * s, returned as 20500. Non-sung answers give 0, and the int cast drops fractions of a
     * millisecond.
     */
    public int getEndTime() {
        double endP = mAnswer instanceof BaseSingAnswer ?
                StringUtils.parseDouble(((BaseSingAnswer) mAnswer).end) - StringUtils.parseDouble(((BaseSingAnswer) mAnswer).start) : 0;
        return (int) (endP * 1000);
    }

    public void startExamAndWaitUI() {
        ib_replay.setVisibility(View.GONE);
        iv_rotate.setVisibility(View.VISIBLE);
        tb_time_remaining.clearTimer();
    }

    /**
     * Swaps the rotating indicator for the replay button and resets the status text when the exam
     * audio finishes.
     */
    public void endExamUI() {
        iv_music_icon.setVisibility(View.GONE);
        operatingAnim.end();
        setPlayTextStatus();

        iv_rotate.setVisibility(View.GONE);
        ib_replay.setVisibility(View.VISIBLE);
    }

    /**
     * Stored so the record-playback click knows whether to reset the status text.
     */
    public void isClickedReplay(boolean clickReplay) {
        this.isClickedReplay = clickReplay;
    }
    protected boolean isClickedReplay = false;

    /**
     * Full stop when leaving the question: it cancels runnables, resets the UI through pauseUI,
     * then lets the subclass clean up.
     */
    public void releaseHandler() {
        releaseRunnable();
        pauseUI();
        doSomethingAfaterLeaveBySubClass();
    }

    /**
     * Cancels pending runnables and stops the rotation. In E_BOOK or performance modes the replay
     * button with a play icon takes the indicator's place; other modes keep the indicator visible.
     * It returns early when ib_replay is null, that is, before binding or after reclaimMemory.
     */
    public void pauseUI() {
        releaseRunnable();
        if (ib_replay == null) return;
        if (mActivity.getType() == ComeInTypeConstants.E_BOOK) {
            ib_replay.setVisibility(View.VISIBLE);
            iv_rotate.setVisibility(View.GONE);
            ib_replay.setBackgroundResource(R.mipmap.image_new_play);
        } else if (mActivity != null && StringUtils.isPerformance(mActivity.getType())) {
            ib_replay.setVisibility(View.VISIBLE);
            iv_rotate.setVisibility(View.GONE);
            ib_replay.setBackgroundResource(R.mipmap.image_new_play);
        } else {
            ib_replay.setVisibility(View.GONE);
            iv_rotate.setVisibility(View.VISIBLE);
        }

        iv_music_icon.setVisibility(View.GONE);
        setPlayTextStatus();
        operatingAnim.cancel();
        operatingAnim.end();
        resetRecycleViewItemStatus();
        resetSubClassStatus();
    }

    /**
     * Done state for performance playback: the replay button replaces the indicator and the status
     * text is reset, while the rotation is left as is.
     */
    public void performanceDoneUI() {
        ib_replay.setVisibility(View.VISIBLE);
        iv_rotate.setVisibility(View.GONE);

        iv_music_icon.setVisibility(View.GONE);
        setPlayTextStatus();
    }

    /**
     * Finished state for a single question: the replay button shows a play icon, runnables and
     * rotation stop, and record playback and subclass state are reset. setFl_bottomVisibility
     * calls it for questions that are already submitted.
     */
    public void singleDoneUI() {

        releaseRunnable();
        ib_replay.setVisibility(View.VISIBLE);
        iv_rotate.setVisibility(View.GONE);
        setPlayTextStatus();
        ib_replay.setBackgroundResource(R.mipmap.image_new_play);

        iv_music_icon.setVisibility(View.GONE);
        operatingAnim.cancel();
        operatingAnim.end();
        resetRecycleViewItemStatus();
        resetSubClassStatus();
    }

    /**
     * Called when recording playback ends: it unchecks the record button and refreshes the
     * play-my-recording label. It does nothing before the views are bound.
     */
    public void recordAudioDoneUI() {
        if (rb_record == null) return;
        rb_record.setChecked(false);
        is_play_my_record = false;
        myRecordStatus();
    }

    /**
     * Reacts only when the failed URL is one of this question's tracks; failures for other URLs
     * are ignored. The specific answer classes are tested before the BaseSingAnswer branch, which
     * compares only the background file. A manual cancel clears cancelDownByHand and shows
     * nothing; a real failure sets the reload text and icon.
     */
    public void downloadFailUI(String url) {
        boolean isAppearError = false;
        if (mAnswer instanceof AccompanimentAnswer) {
            AccompanimentAnswer mAnswer = (AccompanimentAnswer) this.mAnswer;
            isAppearError = url.equals(mAnswer.background_file) || url.equals(mAnswer.banzou_file);
        } else if (mAnswer instanceof CooperationAnswer) {
            CooperationAnswer mAnswer = (CooperationAnswer) this.mAnswer;
            isAppearError = url.equals(mAnswer.background_file) || url.equals(mAnswer.banzou_file);
        } else if (mAnswer instanceof TheHighAnswer) {
            TheHighAnswer mAnswer = (TheHighAnswer) this.mAnswer;
            isAppearError = url.equals(mAnswer.background_file) || url.equals(mAnswer.banzou_file);
        } else if (mAnswer instanceof DuoAnswer) {
            DuoAnswer mAnswer = (DuoAnswer) this.mAnswer;
            isAppearError = url.equals(mAnswer.background_file) || url.equals(mAnswer.banzou_file);
        } else if (mAnswer instanceof SnippetAnswer) {
            SnippetAnswer mAnswer = (SnippetAnswer) this.mAnswer;
            isAppearError = url.equals(mAnswer.background_file) || url.equals(mAnswer.banzou_file);
        } else if (mAnswer instanceof BaseSingAnswer) {
            isAppearError = url.equals(((BaseSingAnswer) mAnswer).background_file);
        }
        if (isAppearError) {
            releaseRunnable();
            if (mTActivity.cancelDownByHand) {
                mTActivity.cancelDownByHand = false;
                return;
            }
            showToast("网络异常");
            // The iv_music_icon click compares the status text against this exact string to decide
            // whether to retry.
            tb_time_remaining.setStaticText(getString(R.string.music_reload));
            iv_music_icon.setVisibility(View.VISIBLE);
            iv_rotate.setVisibility(View.GONE);
            iv_music_icon.setImageResource(R.mipmap.image_main_music_reload);
        }
    }

    public void startBitAnimation() {
        initTimeAndAnimation();
    }

    /**
     * Releases the player and resets the list items and the record-playback state.
     */
    public void clickFinish() {
        mTActivity.realseMediaPlayer();
        resetRecycleViewItemStatus();
        rb_record.setChecked(false);
        is_play_my_record = false;
        myRecordStatus();
    }

    public void resetRecycleViewItemStatus() {

    }

    
    public void setFunctions(Functions functions) {
        this.mFunctions = functions;
    }

    /**
     * Postpones the activity's enter transition on Lollipop and later; it stays postponed until
     * startPostponedEnterTransition is called on that activity.
     */
    public void rennter(int currIndex, int pIndex) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            getActivity().postponeEnterTransition();
    }

    /**
     * Registers this fragment with the BaseActivity under index, so setIndex, which newInstance
     * performs, must come before attachment.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BaseActivity) {
            mActivity = (BaseActivity) context;
            mActivity.setFunctionsForFragment(this, index);
        }
    }

    /**
     * Reads the PracticeBean from the "data" argument that newInstance sets and creates both
     * download presenters. Without login info it returns before initStr, leaving typeStr empty, so
     * the heading later shows only the score suffix or nothing.
     */
    @Override
    public void initData() {
        is_play_my_record = false;
        mTActivity = (TestingActivity) mActivity;
        iPracticeDownloadPresenter = new PracticeDownloadPresenterImpl(this);
        mIDownloadPersenter = new DownloadProgressPresenterImpl(this);
        practiceBean = getArguments().getParcelable("data");
        LoginInfo loginInfo = mActivity.getLoginInfo();
        if (loginInfo == null) return;
        sex = loginInfo.sex;
        initStr();
    }

    /**
     * Puts the question into the "data" argument and sets the index on the given fragment
     * instance, then returns that same object.
     */
    public static BaseTestingFragment newInstance(BaseTestingFragment homeFragment, PracticeBean data, int index) {
        Bundle args = new Bundle();
        args.putParcelable("data", data);
        homeFragment.setArguments(args);
        homeFragment.setIndex(index);
        return homeFragment;
    }

    /**
     * Fills the header. stype 1 gets a music label, or an e-book label chosen by
     * practiceBean.type; stype 2 gets a painting label; other values leave the label untouched. It
     * also creates operatingAnim, which every timer method relies on, then builds the heading, the
     * content views and the score picture.
     */
    private void initContent() {
        switch (practiceBean.stype) {
            case 1:
                if (mTActivity.type == ComeInTypeConstants.E_BOOK) {
                    this.sdv_practice_type.setBackgroundResource(R.drawable.border_ebook_green);
                    this.sdv_practice_type.setTextColor(getResources().getColor(R.color.test_item_option_bg));
                    switch (StringUtils.parseInt(practiceBean.type)) {
                        case PracticeTypeConstants.E_BOOK_SING:
                            this.sdv_practice_type.setText("演唱");
                            break;
                        case PracticeTypeConstants.E_BOOK_SING_RTH:
                            this.sdv_practice_type.setText("演奏");
                            break;
                        case PracticeTypeConstants.E_BOOK_ENJOY:
                            this.sdv_practice_type.setText("欣赏");
                            break;
                    }
                } else {
                    this.sdv_practice_type.setBackgroundResource(R.drawable.test_round_music_blue);
                    this.sdv_practice_type.setTextColor(getResources().getColor(R.color.color_ff66f3));
                    this.sdv_practice_type.setText("音乐");
                }
                break;
            case 2:
                this.sdv_practice_type.setBackgroundResource(R.drawable.test_round_art_orange);
                this.sdv_practice_type.setTextColor(getResources().getColor(R.color.color_5699ff));
                this.sdv_practice_type.setText("美术");
                break;
        }
        tb_time_remaining.setTimebefore("剩余");
        tb_time_remaining.setTimeafter("s");
        operatingAnim = ObjectAnimator.ofFloat(iv_rotate, "rotation", 0.0f, 359.0f);

        if (mTActivity.type == ComeInTypeConstants.E_BOOK) {
            tv_practice_type.setText((getIndex() + 1) + "." + practiceBean.name);
        } else {
            // set_score is used unless it is 0. For example, set_score 0 with question_score "5"
            // gives 5 and the per-question suffix; a result of 0 shows typeStr alone.
            int score = practiceBean.set_score == 0 ? StringUtils.parseInt(practiceBean.question_score) : practiceBean.set_score;
            if (score != 0) {
                tv_practice_type.setText(typeStr + "(每小题" + score + "分)");
            } else tv_practice_type.setText(typeStr);
        }

        if (mTActivity.getType() == ComeInTypeConstants.COLLECTION) {
            ll_test_jiexi.setVisibility(View.VISIBLE);
        }

        // Outside game mode the number is 1-based: index 2 shows "3.".
        if (mTActivity.isGame == 0) {
            tv_index.setText((getIndex() + 1) + ".");
        } else {
            tv_index.setVisibility(View.GONE);
        }
        setContent();
        setWXJP();

        if (image_my_record != null) myRecordStatus();

    }

    /**
     * The exchange row appears only when both pictures exist. iv_high gets a 140×110 dp frame,
     * then loads the WX picture, or the JP one when WX is empty; with both empty the loading
     * placeholder stays. The label starts at exchange_jp to match currentXP's initial WX.
     */
    public void setWXJP() {
        if (StringUtils.isEmpty(mAnswer.jp_music_pic) || StringUtils.isEmpty(mAnswer.wx_music_pic)) {
            if (ll_jp_exchange != null) ll_jp_exchange.setVisibility(View.GONE);
        } else {
            if (ll_jp_exchange != null) ll_jp_exchange.setVisibility(View.VISIBLE);
        }
        tv_jp_exchange.setText(R.string.exchange_jp);
        iv_jp_exchange.setImageResource(R.mipmap.exchange_jp);

        int width = DisplayUtil.dp2px(getContext(), 140.0f);
        int height = DisplayUtil.dp2px(getContext(), 110.0f);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(width, height);
        layoutParams2.gravity = Gravity.CENTER_HORIZONTAL;
        iv_high.setLayoutParams(layoutParams2);
        iv_high.setImageResource(R.mipmap.image_loading_new);

        if (!StringUtils.isEmpty(mAnswer.wx_music_pic)) {
            iv_high.setVisibility(View.VISIBLE);
            ImageLoaderUtils.displayWxJpByGlide(mActivity, mAnswer.wx_music_pic, iv_high, R.mipmap.image_loading_new, R.mipmap.image_practice_reload);
        } else if (!StringUtils.isEmpty(mAnswer.jp_music_pic)) {
            iv_high.setVisibility(View.VISIBLE);
            ImageLoaderUtils.displayWxJpByGlide(mActivity, mAnswer.jp_music_pic, iv_high, R.mipmap.image_loading_new, R.mipmap.image_practice_reload);
        }
        // The same transition name is given to the description images; it serves the
        // shared-element transitions set up in showPreviewDialog.
        ViewCompat.setTransitionName(iv_high, "image" + 0);
    }

    /**
     * Rebuilds fl_introduce from analysisContent. Type 0 pieces become text views, type 1 pieces
     * image views, and type 2 pieces video tiles that open VideoActivity. imageUrls collects every
     * image URL, so a click on any image previews the whole set.
     */
    public void setContent() {

        final ArrayList<String> imageUrls = new ArrayList<>();
        ArrayList<DescriptionBean> list = analysisContent();
        LayoutInflater layoutInflater = LayoutInflater.from(mActivity);
        fl_introduce.removeAllViews();
        boolean isAdded = false;
        for (int i = 0; i < list.size(); i++) {
            switch (list.get(i).type) {
                case 0:

                    // With an instrument name set, only the first text piece is shown, prefixed by
                    // the name in green; isAdded makes every later text piece be skipped.
                    if (!StringUtils.isEmpty(practiceBean.instrument_type_name)) {
                        if (!isAdded) {
                            String content1 = practiceBean.instrument_type_name;
                            String content2 = list.get(i).content;
                            String content = content1 + content2;
                            SpannableString spannableString = new SpannableString(content);
                            ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.green));
                            // The span covers only the name's characters; a 4-character name
                            // colors indices 0 to 3.
                            spannableString.setSpan(colorSpan, 0, content1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                            TextView textView1 = (TextView) layoutInflater.inflate(R.layout.practice_description_tv, fl_introduce, false);
                            if (mTActivity.type == ComeInTypeConstants.E_BOOK)
                                textView1.setTextColor(getResources().getColor(R.color.black_text));
                            textView1.setText(spannableString);
                            fl_introduce.addView(textView1);
                        }
                        isAdded = true;
                        break;
                    } else {
                        TextView textView1 = (TextView) layoutInflater.inflate(R.layout.practice_description_tv, fl_introduce, false);
                        if (mTActivity.type == ComeInTypeConstants.E_BOOK)
                            textView1.setTextColor(getResources().getColor(R.color.black_text));
                        String content1 = list.get(i).content;


                        // For painting fill-in questions, # marks are swapped for paired brackets
                        // by setPaintFillInQName.
                        if (StringUtils.isPaintFillIn(practiceBean)) {
                            content1 = setPaintFillInQName(content1);
                        }

                        textView1.setText(content1);
                        fl_introduce.addView(textView1);
                    }

                    break;

                case 1:
                    final FilterView imageView = (FilterView) layoutInflater.inflate(R.layout.practice_description_iv, fl_introduce, false);
                    // With tag "0" a click reloads the picture; only a tag of "1" opens the
                    // preview.
                    imageView.setTag("0");
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    fl_introduce.addView(imageView);
                    final String content = list.get(i).content;
                    
                    imageUrls.add(content);

                    ImageLoaderUtils.displayPHeaderByGlide(mActivity, content, imageView);

                    ViewCompat.setTransitionName(imageView, "image" + 0);

                    imageView.setOnClickListener(new NoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            if (imageView.getTag() != null && imageView.getTag().toString().equals("1")) {
                                // For painting questions, the uploaded answer image is appended
                                // once to the preview list when it is an http URL not already
                                // present.
                                if (practiceBean.stype == 2
                                        && !imageUrls.contains(practiceBean.upload_answer)
                                        && !StringUtils.isEmpty(practiceBean.upload_answer)
                                        && practiceBean.upload_answer.startsWith("http")) {
                                    imageUrls.add(practiceBean.upload_answer);
                                }
                                // The preview opens at position 0, the first image, whichever
                                // image was tapped.
                                showPreviewDialog(imageView, imageUrls, 0);
                            } else
                                ImageLoaderUtils.displayPHeaderByGlide(mActivity, content, imageView);
                        }
                    });
                    break;
                case 2:
                    final String url = list.get(i).content;
                    FrameLayout addView = (FrameLayout) layoutInflater.inflate(R.layout.practice_description_vd, fl_introduce, false);
                    addView.setOnClickListener(new NoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            Intent intent = new Intent(getContext(), VideoActivity.class);
                            // The image URL extra is empty, so the video screen gets only the
                            // video address.
                            intent.putExtra("image_url", "");
                            intent.putExtra("video_url", url);
                            getContext().startActivity(intent);
                        }
                    });

                    fl_introduce.addView(addView);
                    break;
            }
        }
    }

    /**
     * Replaces # marks alternately with full-width opening and closing brackets, based on how many
     * marks came before: "a#b#c#d#" becomes "a（b）c（d）". An odd count leaves the last bracket open.
     */
    private String setPaintFillInQName(String content1) {
        char[] chars = content1.toCharArray();
        int index = 0;
        for (int i = 0; i < chars.length; i++) {
            if (String.valueOf(chars[i]).equals("#")) {
                if (index % 2 == 0) {
                    chars[i] = '（';
                } else {
                    chars[i] = '）';
                }
                index++;
            }
        }
        return new String(chars);
    }

    /**
     * Image URLs (type 1 pieces) of the question content, in the order they appear.
     */
    public ArrayList<String> getPaintOptionImage() {
        ArrayList<String> mImageUrls = new ArrayList<>();
        ArrayList<DescriptionBean> list = analysisContent();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).type == 1) {
                mImageUrls.add(list.get(i).content);
            }
        }
        return mImageUrls;
    }

    private ArrayList<DescriptionBean> analysisContent() {
        String content = practiceBean.content;
        Pattern pattern = Pattern.compile("(<img>|<video>)(http|ftp|https):\\/\\/[\\w\\-_]+(\\.[\\w\\-_]+)+([\\w\\-\\.,@?^=%&amp;:/~\\+#]*[\\w\\-\\@?^=%&amp;/~\\+#])?(</img>|</video>)");
        Pattern pattern_vd = Pattern.compile("<video>(http|ftp|https):\\/\\/[\\w\\-_]+(\\.[\\w\\-_]+)+([\\w\\-\\.,@?^=%&amp;:/~\\+#]*[\\w\\-\\@?^=%&amp;/~\\+#])?</video>");
        Pattern pattern_iv = Pattern.compile("<img>(http|ftp|https):\\/\\/[\\w\\-_]+(\\.[\\w\\-_]+)+([\\w\\-\\.,@?^=%&amp;:/~\\+#]*[\\w\\-\\@?^=%&amp;/~\\+#])?</img>");
        Pattern pattern_url = Pattern.compile("(http|ftp|https):\\/\\/[\\w\\-_]+(\\.[\\w\\-_]+)+([\\w\\-\\.,@?^=%&amp;:/~\\+#]*[\\w\\-\\@?^=%&amp;/~\\+#])?");
        Matcher matcher = pattern.matcher(content);
        Matcher m;
        ArrayList<DescriptionBean> data = new ArrayList<>();
        int start = 0;
        while (matcher.find()) {
            String prefix = content.substring(start, matcher.start());
            if (!StringUtils.isEmpty(prefix)) data.add(new DescriptionBean(0, prefix));
            start = matcher.end();
            String group = matcher.group();
            m = pattern_iv.matcher(group);
            if (m.find()) {
                Matcher matcher1_url = pattern_url.matcher(m.group());
                if (matcher1_url.find()) {
                    data.add(new DescriptionBean(1, matcher1_url.group()));
                }
            }
            m = pattern_vd.matcher(group);
            if (m.find()) {
                Matcher matcher1_url = pattern_url.matcher(m.group());
                if (matcher1_url.find()) {
                    data.add(new DescriptionBean(2, matcher1_url.group()));
                }
            }
        }
        // Text after the last tag becomes a final text piece.
        if (start < content.length()) {
            data.add(new DescriptionBean(0, content.substring(start, content.length())));
        }
        // Content with no pieces, such as an empty string, becomes a single text piece holding the
        // whole content.
        if (data.size() == 0) data.add(new DescriptionBean(0, content));
        return data;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public Answer getAnswer() {
        return mAnswer;
    }

    /**
     * Auto-starts the timer only for the first question (index 0), on first entry, outside
     * performance modes, and only when the "isfirstpractice" preference is false. That preference
     * defaults to true, so when no value is stored nothing starts.
     */
    public void firstEnterUI(int type) {
        boolean isFirstPractice = BaseApplication.getPreferences().getBoolean("isfirstpractice", true);
        if (index == 0 && isFisrtEnter && !StringUtils.isPerformance(type) && !isFirstPractice) {
            initTimeAndAnimation();
            isFisrtEnter = false;
        }
    }

    /**
     * Binds every view from rootView, then runs initContent, then the mode-specific setup; type
     * 1001 is handled like PERFORMANCE. The bottom bar is set up only for the question whose
     * practiceBean.index is 0.
     */
    @Override
    public void initView() {
        tv_xiangguan = (TextView) rootView.findViewById(R.id.tv_xiangguan);
        sdv_practice_type = (TextView) rootView.findViewById(R.id.sdv_practice_type);
        ib_replay = (ImageButton) rootView.findViewById(R.id.ib_replay);
        ll_analysis = (LinearLayout) rootView.findViewById(R.id.ll_analysis);
        iv_arrow = (ImageView) rootView.findViewById(R.id.iv_arrow);
        ll_range = (LinearLayout) rootView.findViewById(R.id.ll_range);
        ll_test_jiexi = (LinearLayout) rootView.findViewById(R.id.ll_test_jiexi);
        ll_result = (LinearLayout) rootView.findViewById(R.id.ll_result);
        ll_toggle = (LinearLayout) rootView.findViewById(R.id.ll_toggle);
        tv_right_wrong = (TextView) rootView.findViewById(R.id.tv_right_wrong);
        tv_result = (TextView) rootView.findViewById(R.id.tv_result);
        tv_correct = (TextView) rootView.findViewById(R.id.tv_correct);
        iv_no_data_1 = (ImageView) rootView.findViewById(R.id.iv_no_data_1);
        tv_range = (TextView) rootView.findViewById(R.id.tv_range);
        iv_no_data = (ImageView) rootView.findViewById(R.id.iv_no_data);
        iv_music_icon = (ImageView) rootView.findViewById(R.id.iv_music_icon);
        image_my_record = (ImageView) rootView.findViewById(R.id.image_my_record);
        tv_my_record = (TextView) rootView.findViewById(R.id.tv_record_state);
        tv_analysis = (TextView) rootView.findViewById(R.id.tv_analysis);
        iv_high = (ImageView) rootView.findViewById(R.id.iv_high);
        ll_jp_exchange = (LinearLayout) rootView.findViewById(R.id.ll_jp_exchange);
        tv_jp_exchange = (TextView) rootView.findViewById(R.id.tv_jp_exchange);
        iv_jp_exchange = (ImageView) rootView.findViewById(R.id.iv_jp_exchange);
        tb_time_remaining = (TimeButton) rootView.findViewById(R.id.tb_time_remaining);
        iv_rotate = (ImageView) rootView.findViewById(R.id.iv_rotate);
        tv_practice_type = (TextView) rootView.findViewById(R.id.tv_practice_type);
        fl_introduce = (FlowLayout) rootView.findViewById(R.id.fl_introduce);
        tv_index = (TextView) rootView.findViewById(R.id.tv_index);
        rl_record = (RelativeLayout) rootView.findViewById(R.id.rl_record);
        rb_record = (RadioButton) rootView.findViewById(R.id.rb_record);
        tv_no_record = (TextView) rootView.findViewById(R.id.tv_no_record);
        fl_record = (FrameLayout) rootView.findViewById(R.id.fl_record);
        fl_bottom = (FrameLayout) rootView.findViewById(R.id.fl_bottom);
        iv_audio_record = (ImageView) rootView.findViewById(R.id.iv_audio_record);
        fl_music_reupload = (FrameLayout) rootView.findViewById(R.id.fl_music_reupload);
        iv_start_exam = (Button) rootView.findViewById(R.id.iv_start_exam);
        voiceLine = (VoiceLineView) rootView.findViewById(R.id.voiceLine);
        v_bg = rootView.findViewById(R.id.v_bg);
        iv_animation = (ImageView) rootView.findViewById(R.id.iv_animation);
        tv_longclick = (TextView) rootView.findViewById(R.id.tv_longclick);
        fl_music = (FrameLayout) rootView.findViewById(R.id.fl_music);
        fl_music_flow = (FrameLayout) rootView.findViewById(R.id.fl_music_flow);
        scrollView = (MyScrollView) rootView.findViewById(R.id.scrollView);
        rl_music = (RelativeLayout) rootView.findViewById(R.id.rl_music);
        yinying = rootView.findViewById(R.id.yinying);

        ll_pingfen = (LinearLayout) rootView.findViewById(R.id.ll_pingfen);
        tv_pipeilv = (TextView) rootView.findViewById(R.id.tv_pipeilv);
        tv_yindiao = (TextView) rootView.findViewById(R.id.tv_yindiao);
        tv_koufen = (TextView) rootView.findViewById(R.id.tv_koufen);
        grid_koufen = (MyGridView) rootView.findViewById(R.id.grid_koufen);

        initContent();
        switch (mActivity.getType()) {
            case ComeInTypeConstants.PRACTICE:
                initPractice();
                break;
            case ComeInTypeConstants.SIMULATION:
                initSimulation();
                break;
            case ComeInTypeConstants.ERRORLIBRARY:
            case ComeInTypeConstants.COLLECTION:
                initLibrary();
                break;
            case ComeInTypeConstants.PERFORMANCE:
            case 1001:
                initPerformance();
                break;
        }
        if (practiceBean.index == 0) setFl_bottomVisibility(mActivity.getType());
    }

    protected void initSimulation() {
    }

    /**
     * Practice mode reuses the simulation setup; both are empty hooks here.
     */
    protected void initPractice() {
        initSimulation();
    }

    /**
     * Library modes show the collapsible analysis section with its arrow, hide the result row, and
     * route ll_toggle clicks to onClick for expand and collapse.
     */
    protected void initLibrary() {
        ll_analysis.setVisibility(View.VISIBLE);
        iv_arrow.setVisibility(View.VISIBLE);
        ll_result.setVisibility(View.GONE);

        ll_toggle.setOnClickListener(this);
    }
    
    /**
     * Shows the analysis, range and result rows together and wires the toggle.
     */
    public void showJiexi() {
    	ll_test_jiexi.setVisibility(View.VISIBLE);
    	ll_range.setVisibility(View.VISIBLE);
    	ll_analysis.setVisibility(View.VISIBLE);
    	 
   	 	iv_arrow.setVisibility(View.VISIBLE);
        ll_result.setVisibility(View.VISIBLE);

        ll_toggle.setOnClickListener(this);
    }

    /**
     * Performance setup: shows range, analysis and result, shows the related-article link when
     * knowledge_article is "1", and puts the play icon in place of the indicator. Questions that
     * are neither sung nor rhythm hand over to initPerformanceBySubClass and stop here.
     */
    private void initPerformance() {
        hideMyRecord();
        ll_analysis.setVisibility(View.VISIBLE);
        ll_range.setVisibility(View.VISIBLE);
        ll_test_jiexi.setVisibility(View.VISIBLE);
        ll_result.setVisibility(View.VISIBLE);
        if ("1".equals(practiceBean.knowledge_article)) {
            tv_xiangguan.setVisibility(View.VISIBLE);
        } else {
            tv_xiangguan.setVisibility(View.GONE);
        }
        // The no-data image appears only when there is neither an answer range nor a related
        // article.
        if (StringUtils.isEmpty(practiceBean.answer_range) && !"1".equals(practiceBean.knowledge_article)) iv_no_data.setVisibility(View.VISIBLE);
        if (!StringUtils.isEmpty(practiceBean.answer_range)) {
            tv_range.setText(practiceBean.answer_range);
            tv_range.setVisibility(View.VISIBLE);
        } else tv_range.setVisibility(View.GONE);
        if (StringUtils.isEmpty(practiceBean.answer_parse)) iv_no_data_1.setVisibility(View.VISIBLE);
        else tv_analysis.setText(practiceBean.answer_parse);

        tb_time_remaining.setStaticText("点击播放");
        ib_replay.setBackgroundResource(R.mipmap.image_new_play);
        ib_replay.setVisibility(View.VISIBLE);
        iv_rotate.setVisibility(View.GONE);
        if (!(StringUtils.isSing(practiceBean, mTActivity.type) || StringUtils.isRhythm(practiceBean.question_type, practiceBean.stype))) {
            initPerformanceBySubClass();
            return;
        }
        if (mTActivity.collection == 1) ll_analysis.setVisibility(View.GONE);
        else ll_analysis.setVisibility(View.VISIBLE);
        if (StringUtils.isSing(practiceBean, mTActivity.type)) {
            // The score breakdown needs both the scoring JSON and an uploaded answer.
            // making_explain is parsed into PracticeMarkBean for the match rate, the key and the
            // deducted parts.
            if (StringUtils.isEmpty(practiceBean.making_explain) || StringUtils.isEmpty(practiceBean.upload_answer))
                ll_pingfen.setVisibility(View.GONE);
            else {
                ll_pingfen.setVisibility(View.VISIBLE);
                PracticeMarkBean markBean = JsonUtils.deserialize(practiceBean.making_explain, PracticeMarkBean.class);
                if (!StringUtils.isEmpty(markBean.getPipei()))
                    tv_pipeilv.setText("匹配率：" + markBean.getPipei());
                if (!StringUtils.isEmpty(markBean.getYindiao())) {
                    tv_yindiao.setText("所用音调：" + markBean.getYindiao());
                    tv_yindiao.setVisibility(View.VISIBLE);
                } else {
                    tv_yindiao.setVisibility(View.GONE);
                }
                if (markBean.getKoufen() != null && markBean.getKoufen().size() > 0) {
                    tv_koufen.setText("扣分部分");
                    MarkAdapter adapter = new MarkAdapter(markBean.getKoufen(), getContext());
                    grid_koufen.setAdapter(adapter);
                } else tv_koufen.setText("暂无数据");
            }

            // A URL answer gets the record row. If the file is not cached under G.APP_MUSIC, the
            // row stays disabled and shows progress text until downloadWithProgress finishes. On
            // Android M and later the storage permissions are checked first; when they are
            // missing, the download resumes from onRequestPermissionsResult with request code
            // 1002.
            if (StringUtils.isUrl(practiceBean.upload_answer)) {
                rl_record.setVisibility(View.VISIBLE);
                tv_no_record.setVisibility(View.GONE);
                rb_record.setVisibility(View.VISIBLE);
                String url = practiceBean.upload_answer;
                File file = new File(G.APP_MUSIC + File.separator + StringUtils.getHttpFileName(url));
                if (!file.exists()) {
                    rl_record.setEnabled(false);
                    // currTag is set before either path, so both downloadWithProgress and the
                    // permission callback can find the URL.
                    currTag = new RecordTag(url);

                    tv_no_record.setVisibility(View.VISIBLE);
                    rb_record.setVisibility(View.GONE);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                                && ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                            downloadWithProgress(url);
                        } else requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1002);
                    } else {
                        downloadWithProgress(url);
                    }
                }

                rl_record.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        // Stops the current playback before toggling. Without pitch detail, the
                        // cached file plays directly and the timer UI is reset; with detail,
                        // PitchActivity opens with the file name and the JSON instead.
                        mTActivity.mTestingService.releaseMediaPlayer();

                        if (rb_record.isChecked()) rb_record.setChecked(false);
                        else {
                            if (StringUtils.isEmpty(practiceBean.detail)) {
                                rb_record.setChecked(true);

                                releaseRunnable();
                                clearTimeAndAnimation();
                                if (isClickedReplay)
                                    setPlayTextStatus();
                                ib_replay.setVisibility(View.VISIBLE);
                                iv_rotate.setVisibility(View.GONE);
                                mTActivity.realRecordAudio(StringUtils.getHttpFileName(practiceBean.upload_answer));
                            } else {
                                Bundle d = new Bundle();
                                d.putString("fileName", StringUtils.getHttpFileName(practiceBean.upload_answer));
                                d.putString("json", practiceBean.detail);
                                toActivity(PitchActivity.class, d);
                            }
                        }
                    }
                });

            } else {
                rl_record.setVisibility(View.VISIBLE);
                tv_no_record.setVisibility(View.VISIBLE);
                rb_record.setVisibility(View.GONE);
            }
        }
        tv_right_wrong.setVisibility(View.GONE);
        if (mTActivity.collection == 1) {
            tv_result.setVisibility(View.GONE);
            tv_correct.setVisibility(View.GONE);
        } else {
            tv_result.setVisibility(View.VISIBLE);
            tv_correct.setVisibility(View.VISIBLE);
        }

        // A real score is rounded to whole points, so "87.6" shows 88; without one, the accuracy
        // percentage is shown.
        if (!StringUtils.isEmpty(practiceBean.real_score)) {
            float score = Float.parseFloat(practiceBean.real_score);
            tv_result.setText(Math.round(score) + "分");
        } else {
            tv_correct.setText("正确率:  ");
            tv_result.setText(practiceBean.accuracy + "%");
        }
    }

    /**
     * For code 1002 the download goes ahead only when the results are non-empty and every
     * permission was granted; an empty result array counts as denied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case 1002:
                boolean granted = grantResults.length > 0;
                // &= keeps granted true only while every result is PERMISSION_GRANTED.
                for (int result : grantResults) granted &= result == PackageManager.PERMISSION_GRANTED;
                if (granted) downloadWithProgress(currTag.url);
                break;
        }
    }

    /**
     * Wires the listeners; it relies on the views bound in initView.
     */
    @Override
    public void initEvent() {
        iv_start_exam.setOnClickListener(this);
        fl_music_reupload.setOnClickListener(this);

        // Pins rl_music. Once the scroll passes fl_music's top, rl_music moves into fl_music_flow
        // and the shadow view appears; scrolling back up moves it back. The parent checks skip
        // repeated moves, because adding a view that still has a parent throws.
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (fl_music.getVisibility() == View.VISIBLE) {
                    if (scrollY > fl_music.getY()) {
                        if (rl_music.getParent() == fl_music_flow) return;
                        fl_music.removeView(rl_music);
                        fl_music_flow.addView(rl_music);
                        if (yinying == null) return;
                        yinying.setVisibility(View.VISIBLE);
                    } else {
                        if (rl_music.getParent() == fl_music) return;
                        fl_music_flow.removeView(rl_music);
                        fl_music.addView(rl_music);
                        if (yinying == null) return;
                        yinying.setVisibility(View.GONE);
                    }
                }
            }
        });

        tb_time_remaining.setTimeCallback(this);
        // Plays the user's recording, and does nothing when there is neither a local wave path nor
        // a selection. A second tap only resets the label. A first tap stops other audio, timers
        // and rotation, then plays local_wave_path and, if set, select; when both are present, the
        // second call follows the first.
        image_my_record.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (StringUtils.isEmpty(practiceBean.local_wave_path) && practiceBean.select.equals("-1")) return;
                mTActivity.mTestingService.releaseMediaPlayer();
                mTActivity.removeCallbacksAndMessages();

                if (is_play_my_record) {
                    is_play_my_record = false;
                    tv_my_record.setText("播放录音");
                } else {
                    is_play_my_record = true;
                    tv_my_record.setText("正在播放");

                    releaseRunnable();

                    setPlayTextStatus();
                    clearTimeAndAnimation();
                    ib_replay.setVisibility(View.VISIBLE);
                    iv_rotate.setVisibility(View.GONE);

                    mTActivity.collectionErrorClickRecord();

                    if (!StringUtils.isEmpty(practiceBean.local_wave_path)) {
                        mTActivity.setSpeakerphoneOn(true);
                        mTActivity.realRecordAudioInPath(practiceBean.local_wave_path);
                    }
                    if (!practiceBean.select.equals("-1")) {
                        mTActivity.setSpeakerphoneOn(true);
                        mTActivity.realRecordAudioInPath(practiceBean.select);
                    }
                    
                }
            }
        });

        // Tapping the status text acts like tapping the reload icon.
        tb_time_remaining.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_music_icon.performClick();
            }
        });

        // Retries a failed track only when the status text equals the reload string set by
        // downloadFailUI. Depending on mTActivity.currState, it drops the old download tag and
        // retries the background track (81, 21, 151) or the second track (51), or calls toBit
        // (121). Other states only hide the icon.
        iv_music_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_music_icon.setVisibility(View.GONE);

                String downloadUrl;
                if (tb_time_remaining.getText() != null && tb_time_remaining.getText().toString() != null && tb_time_remaining.getText().toString().equals(getString(R.string.music_reload))) {
                    iv_rotate.setVisibility(View.VISIBLE);
                    if (mTActivity.currState == 81) {
                        mTActivity.removeTags(((BaseSingAnswer) mAnswer).background_file);
                        checkIfBackGroundFileExist();
                    } else if (mTActivity.currState == 21) {
                        mTActivity.removeTags(((BaseSingAnswer) mAnswer).background_file);
                        checkIfBackGroundFileExist();
                    } else if (mTActivity.currState == 51) {
                        if (StringUtils.isEmpty(getBanzouUrl())) downloadUrl = getDownloadUrl();
                        else downloadUrl = getBanzouUrl();
                        mTActivity.removeTags(downloadUrl);
                        checkIfBanzouFileExist();
                    } else if (mTActivity.currState == 121) {
                        toBit();
                    } else if (mTActivity.currState == 151) {
                        mTActivity.removeTags(((BaseSingAnswer) mAnswer).background_file);
                        checkIfBackGroundFileExist();
                    }
                }
            }
        });

        // Replay. In game, REVIEW and DEL_ERROR modes, sung and rhythm questions first clear their
        // answer (select "-1") and grey out submit. Then all playback and record state is reset
        // and the activity restarts the question; E_BOOK questions other than enjoy start from
        // firstPassAudio.
        ib_replay.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (mTActivity.isGame == 1 || mTActivity.type == ComeInTypeConstants.REVIEW || mTActivity.type == ComeInTypeConstants.DEL_ERROR) {

                    if (StringUtils.isSing(practiceBean, mTActivity.type)) {
                        practiceBean.select = "-1";
                        mTActivity.gameSetSubmitGray();
                    }
                    if (StringUtils.isRhythm(practiceBean.question_type, practiceBean.stype)) {
                        practiceBean.select = "-1";
                        mTActivity.gameSetSubmitGray();
                    }


                }

                iv_rotate.setVisibility(View.VISIBLE);
                isClickedReplay = true;
                ib_replay.setVisibility(View.GONE);
                mTActivity.removeCallbacksAndMessages();
                mTActivity.realseMediaPlayer();
                resetRecycleViewItemStatus();
                rb_record.setChecked(false);
                is_play_my_record = false;
                myRecordStatus();

                if (mTActivity.type == ComeInTypeConstants.E_BOOK) {
                    CommonUtils.getCountByUmeng(getContext(), UMengType.GOTO_EBOOK_MUSIC);
                    if (PracticeTypeConstants.E_BOOK_ENJOY == StringUtils.parseInt(practiceBean.type))
                        mTActivity.setCurrStateReplay();
                    else mTActivity.firstPassAudio();
                } else mTActivity.setCurrStateReplay();
            }
        });
        tv_xiangguan.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Bundle b = new Bundle();
                b.putString("qid", practiceBean.qid);
                toActivity(RepositoryActivity.class, b);
            }
        });

        // With tag "1" a click opens the preview of both pictures; otherwise it reloads the
        // current one.
        iv_high.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iv_high.getTag() != null && iv_high.getTag().toString().equals("1")) {
                    jpOrWxPreview();
                    return;
                }
                if (currentXP == WX) {
                    ImageLoaderUtils.displayWxJpByGlide(mActivity, mAnswer.wx_music_pic, iv_high, R.mipmap.image_loading_new, R.mipmap.image_practice_reload);

                } else if (currentXP == JP) {
                    ImageLoaderUtils.displayWxJpByGlide(mActivity, mAnswer.jp_music_pic, iv_high, R.mipmap.image_loading_new, R.mipmap.image_practice_reload);

                }
            }
        });
        if (ll_jp_exchange != null)
            ll_jp_exchange.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ObjectAnimator as = ObjectAnimator.ofFloat(iv_high, "alpha", 0.0F, 1.0F).setDuration(2000);
                    if (currentXP == WX) {
                        tv_jp_exchange.setText(R.string.exchange_wx);
                        iv_jp_exchange.setImageResource(R.mipmap.exchange_wxp);
                    } else if (currentXP == JP) {
                        tv_jp_exchange.setText(R.string.exchange_jp);
                        iv_jp_exchange.setImageResource(R.mipmap.exchange_jp);
                    }
                    as.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            if (currentXP == WX) {
                                ImageLoaderUtils.displayWxJpByGlide(mActivity, mAnswer.jp_music_pic, iv_high, R.mipmap.image_loading_new, R.mipmap.image_practice_reload);
                                currentXP = JP;
                            } else if (currentXP == JP) {
                                currentXP = WX;
                                ImageLoaderUtils.displayWxJpByGlide(mActivity, mAnswer.wx_music_pic, iv_high, R.mipmap.image_loading_new, R.mipmap.image_practice_reload);
                            }
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }
                    });
                    as.start();
                }
            });
    }

    /**
     * Puts the picture currently shown first so the preview opens on it, followed by the other one
     * if present.
     */
    private void jpOrWxPreview() {
        ArrayList<String> mImageUrl = new ArrayList<>();
        if (currentXP == WX) {
            if (!StringUtils.isEmpty(mAnswer.wx_music_pic))
                mImageUrl.add(mAnswer.wx_music_pic);
            if (!StringUtils.isEmpty(mAnswer.jp_music_pic))
                mImageUrl.add(mAnswer.jp_music_pic);
        } else if (currentXP == JP) {
            if (!StringUtils.isEmpty(mAnswer.jp_music_pic))
                mImageUrl.add(mAnswer.jp_music_pic);
            if (!StringUtils.isEmpty(mAnswer.wx_music_pic))
                mImageUrl.add(mAnswer.wx_music_pic);
        }
        showPreviewDialog(iv_high, mImageUrl, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_start_exam:
                // A custom-select question that already holds an answer goes to showMultiplePause;
                // any other question starts the exam.
                if (!StringUtils.isEmpty(practiceBean.custom_select) && "1".equals(practiceBean.custom_select) && !StringUtils.isEmpty(practiceBean.select) && !"-1".equals(practiceBean.select)) {
                    mTActivity.showMultiplePause();
                } else mTActivity.startExam();
                break;
            case R.id.fl_music_reupload:
                mTActivity.reupload();
                break;
            // Expand or collapse the analysis text. Expanding rotates the arrow from 0 to 180° in
            // 200 ms and fades iv_no_data_1 in over 500 ms; at the end it shows the analysis text,
            // or the no-data image when the text is empty. Collapsing reverses the rotation and
            // hides both after the fade-out.
            case R.id.ll_toggle:
                if (rotationFlag){
                    ObjectAnimator.ofFloat(iv_arrow, "rotation",
                            0F, 180F) .setDuration(200).start();
                    rotationFlag = false;
                    
                    ObjectAnimator alpha = ObjectAnimator.ofFloat(iv_no_data_1, "alpha",  0.0F, 1.0F) .setDuration(500);
                    alpha.addListener(new Animator.AnimatorListener() {

    					@Override
    					public void onAnimationStart(Animator animation) {
    						 
    					}

    					@Override
    					public void onAnimationEnd(Animator animation) {
    						if (StringUtils.isEmpty(practiceBean.answer_parse)){ 
                            	iv_no_data_1.setVisibility(View.VISIBLE);
                            	tv_analysis.setVisibility(View.GONE);
                            }else {
                            	tv_analysis.setVisibility(View.VISIBLE);
                            	tv_analysis.setText(practiceBean.answer_parse);
                            } 
    					}

    					@Override
    					public void onAnimationCancel(Animator animation) {
    						 
    					}

    					@Override
    					public void onAnimationRepeat(Animator animation) {
    						 
    					}
                    	
                    });
                    alpha.start();
                }else{
                    ObjectAnimator.ofFloat(iv_arrow, "rotation",
                            -180F, 0F) .setDuration(200).start(); 
                    rotationFlag = true;
                    
                    ObjectAnimator alpha = ObjectAnimator.ofFloat(iv_no_data_1, "alpha",  1.0F, 0.0F).setDuration(500);
                    alpha.addListener(new Animator.AnimatorListener() {

    					@Override
    					public void onAnimationStart(Animator animation) {
    						 
    					}

    					@Override
    					public void onAnimationEnd(Animator animation) {
    						iv_no_data_1.setVisibility(View.GONE);
    						tv_analysis.setVisibility(View.GONE);
    					}

    					@Override
    					public void onAnimationCancel(Animator animation) {
    						 
    					}

    					@Override
    					public void onAnimationRepeat(Animator animation) {
    						 
    					}
                    	
                    });
                    alpha.start();
                }
                
                break;

        }
    }

    /**
     * Removes the three delayed runnables from mHandler. Pause, stop and every new countdown call
     * this so an old schedule cannot fire later.
     */
    protected void releaseRunnable() {
        mHandler.removeCallbacks(waitFiveRunnable);
        mHandler.removeCallbacks(startAnimationRunnable);
        mHandler.removeCallbacks(realPlayBanzouRunnable);
    }

    
    /**
     * Posted by waitFiveUI after 3000 ms.
     */
    protected Runnable waitFiveRunnable = new Runnable() {
        @Override
        public void run() {
            mTActivity.waitCallback();
        }
    };

    /**
     * Created when the fragment is constructed, so it posts to that thread's Looper.
     */
    protected Handler mHandler = new Handler();
    /**
     * Replaced by caculatorDaojishi on each call that delays playback; null until then.
     */
    Runnable realPlayBanzouRunnable;
    /**
     * Posted by caculatorDaojishi when the track start lies beyond 3500 ms.
     */
    Runnable startAnimationRunnable = new Runnable() {
        @Override
        public void run() {
            mTActivity.startCountdownAnimation();
        }
    };

    @Override
    public void onResume() {
        super.onResume();

        // In E_BOOK_PRACTICE a submitted question reapplies its stored SubmitEvent, looked up by
        // this fragment's index, so the result shows again.
        if (mTActivity.type == ComeInTypeConstants.E_BOOK_PRACTICE) {
            if (practiceBean.isSubmit == 1) {
                subscribeSubmitEvent(mTActivity.getSubmitEvent().get(index));
            }
        }
        isPaused = false;
        isStoped = false;
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d("BaseFragment", TAG + "-onStart");
        // Game mode rebinds the testing service each time the fragment starts.
        if (mTActivity.isGame == 1)
            mTActivity.bindServiceConnection();
    }


    /**
     * Stops scheduled playback and closes the preview; dismissAllowingStateLoss avoids an
     * exception if the state is already saved.
     */
    @Override
    public void onPause() {
        super.onPause();
        isPaused = true;
        releaseRunnable();
        if (mDialogPreviewFragment != null && mDialogPreviewFragment.isVisible() && mTActivity != null && !mTActivity.isFinishing()) {
            mDialogPreviewFragment.dismissAllowingStateLoss();
        }
    }

    /**
     * Cancels pending downloads, then drops view references. The view fields are null afterwards,
     * so UI methods must not run after this.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        cancelTags();
        reclaimMemory();
    }

    @Override
    public void onStop() {
        super.onStop();
        stopMusicAndAnimator();
        isStoped = true;
    }

    /**
     * Asks the presenter to cancel each tracked download; its callback deletes the partial file
     * unless the tag is marked downloaded. The list is then cleared.
     */
    private void cancelTags() {
        int size = urlRequests.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                iPracticeDownloadPresenter.cancleTag(new OkHttpNetCenter.OnTagCalcelListener() {
                    @Override
                    public void onTagCalcel(Object tag) {
                        deleteDownloadedFile((BaseTag) tag);
                    }
                }, urlRequests.get(i));
            }
        }

        urlRequests.clear();
    }

    /**
     * Removes only the first tag whose URL matches; any duplicates stay in the list.
     */
    public void removeTags(BaseTag baseTag) {
        int size = urlRequests.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                if (urlRequests.get(i).url.equals(baseTag.url)) {
                    urlRequests.remove(i);
                    return;
                }
            }
        }
    }

    /**
     * Resets the status text, ends the rotation and cancels scheduled playback when the fragment
     * stops.
     */
    protected void stopMusicAndAnimator() {
        setPlayTextStatus();
        operatingAnim.end();
        releaseRunnable();
    }

    protected void doSomethingAfaterLeaveBySubClass() {
    }

    @Override
    public void timeGo(long timeRemaining) {

    }

    @Override
    public void timeEnd() {
        // When the countdown ends, the activity may pause again after 500 ms.
        tb_time_remaining.clearTimer();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ((TestingActivity) mActivity).canPause(true);
            }
        }, 500);
    }

    public void toBit() {
    }

    /**
     * Deletes the local copy only for tags not marked isDownloaded, so completed files are kept.
     */
    private void deleteDownloadedFile(BaseTag obj) {
        if (!obj.isDownloaded) {
            File file = new File(G.APP_MUSIC + File.separator + StringUtils.getHttpFileName(obj.url));
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * Keeps the bean's stored file name when that file exists on disk, and marks backgroundLoaded
     * if the URL is the background track. Otherwise it derives the name from the bean's URL and
     * writes it back into the bean.
     */
    @Override
    public void loadMp3Callback(DownloadBean bean, String url) {
        downloadBean = bean;
        if (!StringUtils.isEmpty(bean.fileName)
                && new File(G.APP_MUSIC + File.separator + bean.fileName).exists()) {
            fileName = bean.fileName;
            if (url.equals(((BaseSingAnswer) mAnswer).background_file)) backgroundLoaded = true;
        } else {
            fileName = StringUtils.getHttpFileName(bean.url);
            downloadBean.fileName = fileName;
            bean.fileName = fileName;
        }
    }

    @Override
    public void downloadMp3Callback(String result, Object tag) {

    }

    protected abstract void generateDownloadBean(String url);

    @Override
    public void downloadMp3ErrorCallback(Object tag) {
    }

    protected abstract String getBanzouUrl();

    protected abstract String getDownloadUrl();

    /**
     * Registers currTag, not the url argument, so currTag must already describe this URL. Progress
     * goes to updateMusicOptionList; completion and errors arrive through
     * downlaodWithProgressCallback and downlaodWithProgressError.
     */
    protected void downloadWithProgress(String url) {
        urlRequests.add(currTag);
        mIDownloadPersenter.downloadWithTag(url, new UIProgressListener() {
            @Override
            public void onUIProgress(long bytesRead, long contentLength, boolean done, Object data) {
                updateMusicOptionList(bytesRead, contentLength, done, data);
            }

            @Override
            public void onFailed(Object data) {
            }
        }, currTag);
    }

    /**
     * Shows a percentage for the recorded answer only: 512 of 2048 bytes gives 25%. With
     * contentLength 0, the float division gives infinity or NaN, which the int cast turns into
     * Integer.MAX_VALUE or 0.
     */
    public void updateMusicOptionList(long bytesRead, long contentLength, boolean done, Object data) {
        if (data instanceof RecordTag) {
            RecordTag tag = (RecordTag) data;
            if (practiceBean != null && !StringUtils.isEmpty(practiceBean.upload_answer) && tag.url.equals(practiceBean.upload_answer)) {
                tv_no_record.setVisibility(View.VISIBLE);
                tv_no_record.setText((int) (bytesRead * 100.0f / contentLength) + "%");
            }
        }
    }

    @Override
    public void downlaodWithProgressCallback(Object data) {
        // When the matching download finishes, the record row is enabled and the play button
        // shown.
        if (data instanceof RecordTag) {
            RecordTag tag = (RecordTag) data;
            if (practiceBean != null && !StringUtils.isEmpty(practiceBean.upload_answer) && tag.url.equals(practiceBean.upload_answer)) {
                rl_record.setEnabled(true);
                tv_no_record.setVisibility(View.GONE);
                rb_record.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void downlaodWithProgressError(Object data) {
        // A matching failure disables the row and shows a failure text. The partial file is
        // deleted for any RecordTag, matching or not.
        if (data instanceof RecordTag) {
            RecordTag tag = (RecordTag) data;
            if (practiceBean != null && !StringUtils.isEmpty(practiceBean.upload_answer) && tag.url.equals(practiceBean.upload_answer)) {
                rl_record.setEnabled(false);
                tv_no_record.setVisibility(View.VISIBLE);
                rb_record.setVisibility(View.GONE);
                tv_no_record.setText("下载失败");
            }
            deleteDownloadedFile((BaseTag) data);
        }
    }

    /**
     * Only sung or rhythm questions that are not submitted, outside performance and E_BOOK modes,
     * get the fixed retry-answer text; every other case shows play_done.
     */
    public void setPlayTextStatus() {
        if (StringUtils.isSing(practiceBean, mTActivity.getType()) || StringUtils.isRhythm(practiceBean.question_type, practiceBean.stype)) {
            if (practiceBean.isSubmit == 0) {
                if (!StringUtils.isPerformance(mTActivity.getType())) {
                        if(mTActivity.getType() == ComeInTypeConstants.E_BOOK) {
                             tb_time_remaining.setStaticText(R.string.play_done);
                        }else {
                    	tb_time_remaining.setStaticText("重新答题");
                        }
                } else tb_time_remaining.setStaticText(R.string.play_done);
                
            } else {
            	
                tb_time_remaining.setStaticText(R.string.play_done);
            }

        } else {
            tb_time_remaining.setStaticText(R.string.play_done);
        }
    }

    /**
     * Ignores events for other indices and shows a toast when the data is null. Single-answer
     * questions count as right only with score 100; others show the score as an accuracy
     * percentage. For sung questions in COLLECTION, ERRORLIBRARY and E_BOOK_PRACTICE, the record
     * row is re-wired to play local_wave_path or open PitchActivity with the stored detail,
     * replacing any earlier listener.
     */
    public void subscribeSubmitEvent(SubmitEvent event) {
        if (event.index != index) return;
        initLibrary();
        ll_analysis.setVisibility(View.VISIBLE);
        ll_result.setVisibility(View.VISIBLE);

        if (event.data != null) {
            if (StringUtils.isSingleFragment(practiceBean)) {
                if (event.data.score == 100) {
                    tv_right_wrong.setText("正确");
                    tv_right_wrong.setTextColor(getResources().getColor(R.color.green));
                    tv_result.setVisibility(View.GONE);
                    tv_correct.setVisibility(View.GONE);
                } else {
                    tv_right_wrong.setText("错误");
                    tv_right_wrong.setTextColor(getResources().getColor(R.color.orange));
                    tv_result.setVisibility(View.VISIBLE);
                    tv_correct.setVisibility(View.VISIBLE);
                }
            } else {
                tv_right_wrong.setVisibility(View.GONE);
                tv_result.setVisibility(View.VISIBLE);
                tv_correct.setVisibility(View.VISIBLE);
                tv_correct.setText("正确率:  ");
                tv_result.setText(event.data.score + "%");

                if ((mTActivity.getType() == ComeInTypeConstants.COLLECTION
                        || mTActivity.getType() == ComeInTypeConstants.ERRORLIBRARY
                        || mTActivity.getType() == ComeInTypeConstants.E_BOOK_PRACTICE
                ) && StringUtils.isSing(practiceBean, mTActivity.type)) {
                    rl_record.setVisibility(View.VISIBLE);
                    tv_no_record.setVisibility(View.GONE);
                    rb_record.setVisibility(View.VISIBLE);
                    practiceBean.detail = event.data.detail;

                    rl_record.setOnClickListener(new NoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            mTActivity.mTestingService.releaseMediaPlayer();
                            mTActivity.removeCallbacksAndMessages();

                            if (rb_record.isChecked()) rb_record.setChecked(false);
                            else {
                                if (StringUtils.isEmpty(practiceBean.detail)) {
                                    rb_record.setChecked(true);
                                    releaseRunnable();
                                    setPlayTextStatus();
                                    clearTimeAndAnimation();
                                    mTActivity.collectionErrorClickRecord();
                                    mTActivity.realRecordAudioInPath(practiceBean.local_wave_path);

                                } else {
                                    Bundle d = new Bundle();
                                    d.putString("filePath", practiceBean.local_wave_path);
                                    d.putString("json", practiceBean.detail);
                                    toActivity(PitchActivity.class, d);
                                }
                            }
                        }
                    });
                }

            }
        } else showToast("请重试");
    }

    /**
     * Unchecks the record button and refreshes its label; it does nothing before the views are
     * bound.
     */
    public void resetSubClassStatus() {
        if (rb_record == null) return;
        rb_record.setChecked(false);
        is_play_my_record = false;
        myRecordStatus();
    }

    /**
     * Shows the play-my-recording button only for sung questions outside performance modes. With
     * no local path and select "-1", it asks the user to answer first.
     */
    public void myRecordStatus() {
        if (practiceBean == null) return;
        if (image_my_record == null) return;
        if (StringUtils.isSing(practiceBean, mTActivity.type) && !StringUtils.isPerformance(mTActivity.getType())) {
            image_my_record.setVisibility(View.VISIBLE);
            tv_my_record.setVisibility(View.VISIBLE);
            if (StringUtils.isEmpty(practiceBean.local_wave_path) && practiceBean.select.equals("-1")) {
                image_my_record.setBackgroundResource(R.drawable.selector_test_no_record);
                tv_my_record.setText("请先答题");
            } else {
                image_my_record.setBackgroundResource(R.drawable.selector_test_play_record);
                tv_my_record.setText("播放录音");
            }
        } else {
            image_my_record.setVisibility(View.GONE);
            tv_my_record.setVisibility(View.GONE);
        }
    }

    @Override
    public void onConfirmClick(String tag) {
        // Clears the headset reminder flag on BaseApplication and dismisses the confirm dialog if
        // one is held.
        BaseApplication.isNeedRemindHeadset = false;
        if (dialogFragmentWithSingleConfirm != null) dialogFragmentWithSingleConfirm.dismiss();
    }

    /**
     * Picks the bottom bar from the mode and the question kind. The branches are checked in order:
     * submitted library questions come first, then e-book, performance, single, ligature and
     * painting cases, and only the remaining questions get the record bar.
     */
    public void setFl_bottomVisibility(int type) {

        if ((type == ComeInTypeConstants.E_BOOK_PRACTICE
                || type == ComeInTypeConstants.ERRORLIBRARY
                || type == ComeInTypeConstants.COLLECTION) && practiceBean.isSubmit == 1) {
            singleDoneUI();
            fl_bottom.setVisibility(View.GONE);
            tv_longclick.setVisibility(View.GONE);
        } else if (type == ComeInTypeConstants.E_BOOK && PracticeTypeConstants.E_BOOK_ENJOY == StringUtils.parseInt(practiceBean.type)) {
            fl_bottom.setVisibility(View.GONE);
            tv_longclick.setVisibility(View.GONE);
        } else if (type == ComeInTypeConstants.E_BOOK && PracticeTypeConstants.E_BOOK_ENJOY != StringUtils.parseInt(practiceBean.type)) {
            initRecord(type);
        } else if (StringUtils.isPerformance(type)) {
            fl_bottom.setVisibility(View.GONE);
            tv_longclick.setVisibility(View.GONE);
        } else if (StringUtils.isSingleFragment(practiceBean)) {
            fl_bottom.setVisibility(View.GONE);
            tv_longclick.setVisibility(View.GONE);
        } else if (StringUtils.isLigature(practiceBean)) {
            iv_audio_record.setVisibility(View.GONE);
            iv_start_exam.setVisibility(View.GONE);
            fl_bottom.setVisibility(View.GONE);
            fl_record.setVisibility(View.GONE);
            voiceLine.setVisibility(View.GONE);
            v_bg.setVisibility(View.GONE);
            tv_longclick.setVisibility(View.GONE);
        } else if (practiceBean.stype == 2 && practiceBean.question_type == PracticeTypeConstants.PAINTING_EXPRESSION) {
            fl_bottom.setVisibility(View.GONE);
            tv_longclick.setVisibility(View.GONE);
        } else if (StringUtils.isPaintTest(practiceBean)) {
            fl_bottom.setVisibility(View.GONE);
            tv_longclick.setVisibility(View.GONE);
        } else {
            initRecord(type);
        }
    }

    /**
     * E_BOOK questions other than enjoy get an enabled start button; other non-performance modes
     * show it disabled. tv_longclick set to INVISIBLE still takes up its space, unlike GONE
     * elsewhere.
     */
    private void initRecord(int type) {
        if (type == ComeInTypeConstants.E_BOOK) {
            if (PracticeTypeConstants.E_BOOK_ENJOY == StringUtils.parseInt(practiceBean.type)) {
                fl_bottom.setVisibility(View.GONE);
                tv_longclick.setVisibility(View.INVISIBLE);
            } else {
                fl_bottom.setVisibility(View.VISIBLE);

                fl_record.setVisibility(View.GONE);
                iv_audio_record.setEnabled(true);
                iv_audio_record.setVisibility(View.GONE);
                iv_start_exam.setVisibility(View.VISIBLE);
                tv_longclick.setVisibility(View.VISIBLE);
                iv_start_exam.setEnabled(true);
            }
        } else if (!StringUtils.isPerformance(type)) {
            fl_bottom.setVisibility(View.VISIBLE);

            fl_record.setVisibility(View.GONE);
            iv_audio_record.setEnabled(true);
            iv_audio_record.setVisibility(View.GONE);
            iv_start_exam.setVisibility(View.VISIBLE);
            tv_longclick.setVisibility(View.VISIBLE);
            iv_start_exam.setEnabled(false);
        }
    }

    public void waitMoment() {
        releaseRunnable();
    }

    protected abstract int getPracticeTypeConstants();

    /**
     * Empties the container views and nulls the references so the fragment holds no view tree
     * after destroy.
     */
    private void reclaimMemory() {
        tv_xiangguan = null;
        sdv_practice_type = null;
        ib_replay = null;
        ll_analysis.removeAllViews();
        ll_analysis = null;
        iv_arrow = null;
        ll_range.removeAllViews();
        ll_range = null;
        ll_test_jiexi.removeAllViews();
        ll_test_jiexi = null;
        ll_result.removeAllViews();
        ll_result = null;
        ll_toggle.removeAllViews();
        ll_toggle = null;
        tv_right_wrong = null;
        tv_result = null;
        tv_correct = null;
        iv_no_data_1 = null;
        tv_range = null;
        iv_no_data = null;
        iv_music_icon = null;
        tv_analysis = null;
        iv_high = null;
        ll_jp_exchange.removeAllViews();
        ll_jp_exchange = null;
        tv_jp_exchange = null;
        iv_jp_exchange = null;
        tb_time_remaining = null;
        iv_rotate = null;
        tv_practice_type = null;
        fl_introduce.removeAllViews();
        fl_introduce = null;
        tv_index = null;
        rl_record.removeAllViews();
        rl_record = null;
        rb_record = null;

        tv_no_record = null;
        practiceBean = null;

        mAnswer = null;
        mFunctions = null;
    }

    protected abstract void initPerformanceBySubClass();

    /**
     * Delayed playback of the second track, looked up by the URL's file name; an empty URL shows a
     * message instead.
     */
    private class BanzouRunnable implements Runnable {
        public String url;

        public BanzouRunnable(String accompanimentUrl) {
            this.url = accompanimentUrl;
        }

        @Override
        public void run() {
            if (!StringUtils.isEmpty(url))
                mTActivity.realBanzouAudio(StringUtils.getHttpFileName(url));
            else showToast("题目伴奏音为空");
        }
    }
    
    /**
     * 显示图片预览的弹窗
     *
     * @param currView 当前的view
     * @param data     图片数据
     * @param pos      整个页面图片定位，取值0-size()
     */
    protected void showPreviewDialog(ImageView currView, ArrayList<String> data, int pos) {
        if (pos < 0) {
            return;
        }
        // Any earlier preview is removed through the child fragment manager before the new one is
        // added, so only one is kept.
        if (mDialogPreviewFragment != null) {
            getChildFragmentManager().beginTransaction().remove(mDialogPreviewFragment).commit();
        }
        mDialogPreviewFragment = DialogPreviewFragment.newInstance(data, pos);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mDialogPreviewFragment.setSharedElementEnterTransition(new DetailsTransition());
            mDialogPreviewFragment.setEnterTransition(new Fade());
            setExitTransition(new Fade());
            mDialogPreviewFragment.setSharedElementReturnTransition(new DetailsTransition());
        }
        mDialogPreviewFragment.setOnDismissListener(new DialogPreviewFragment.OnDismissListener() {
            @Override
            public void onDismiss() {
                mDialogPreviewFragment.dismiss();
            }
        });
        // A random 5-character tag and a back-stack entry let the back key close it;
        // commitAllowingStateLoss avoids an exception if the state was already saved.
        getChildFragmentManager().beginTransaction().add(mDialogPreviewFragment, StringUtils.randomStr(5)).addToBackStack(null).commitAllowingStateLoss();
    }


    /**
     * Works like the overload above, but the position is found by data.indexOf(cUrl); a URL not in
     * data shows nothing.
     */
    protected void showPreviewDialog(ImageView currView, ArrayList<String> data, int pos, String cUrl) {
        int pos1 = data.indexOf(cUrl);
        if (pos1 < 0) {
            return;
        }
        if (mDialogPreviewFragment != null) {
            getChildFragmentManager().beginTransaction().remove(mDialogPreviewFragment).commit();
        }
        mDialogPreviewFragment = DialogPreviewFragment.newInstance(data, pos1);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mDialogPreviewFragment.setSharedElementEnterTransition(new DetailsTransition());
            mDialogPreviewFragment.setEnterTransition(new Fade());
            setExitTransition(new Fade());
            mDialogPreviewFragment.setSharedElementReturnTransition(new DetailsTransition());
        }
        mDialogPreviewFragment.setOnDismissListener(new DialogPreviewFragment.OnDismissListener() {
            @Override
            public void onDismiss() {
                mDialogPreviewFragment.dismiss();
            }
        });
        getChildFragmentManager().beginTransaction().add(mDialogPreviewFragment, StringUtils.randomStr(5)).addToBackStack(null).commitAllowingStateLoss();
    }
    
    /**
     * Returns null here; subclasses can return the view for a shared-element position.
     */
    public ImageView getNewSharedElement(int pos) {   
        return null;
    }

}
