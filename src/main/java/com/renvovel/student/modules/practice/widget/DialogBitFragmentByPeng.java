/*
 * Runs a rhythm tapping exercise in a full-screen dialog that the user cannot cancel. initData
 * reads a "flag" string array holding an audio URL, the rhythm text and the bpm, and parses the
 * rhythm into TimeBean entries: either single millisecond times or "start-end" holds. initView
 * builds frame animations. Once the tap button is laid out, it also creates one marker view per
 * entry, sized in pixels-per-millisecond derived from screen density and bpm, and schedules the
 * audio start. Each touch-down stores the time elapsed since recording began. onDestroy posts
 * those times, with index, type and id, as a RhythmDataEvent, and audio completion or onPause
 * dismisses the dialog.
 */
package com.renvovel.student.modules.practice.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renvovel.student.R;
import com.renvovel.student.base.StudentBaseFragment;
import com.renvovel.student.event.RhythmDataEvent;
import com.renvovel.student.modules.practice.beans.TimeBean;
import com.renvovel.student.utils.DisplayUtil;
import com.renvovel.student.utils.StringUtils;
import com.renvovel.student.utils.TDevice;
import com.fenbevel.utils.MyLogUtil;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class DialogBitFragmentByPeng extends StudentBaseFragment {
    /**
     * The six views are bound by the generated ViewBinder; initEvent and onStopAnimation drive
     * their alpha, scale and visibility.
     */
    @Bind(R.id.recording_left)
    ImageView recordingLeft;
    @Bind(R.id.recording_right)
    ImageView recordingRight;
    @Bind(R.id.recording_click_bg)
    ImageView recordingClickBg;
    @Bind(R.id.recording_click)
    ImageView recordingClick;
    @Bind(R.id.recording_circle_green)
    ImageView recordingCircleGreen;
    @Bind(R.id.recording_circle_white)
    ImageView recordingCircleWhite;
    /**
     * Cast from mActivity in initData. Its mTestingService supplies the MediaPlayer that
     * mStartAnimatorRunnable starts and that the completion listener releases.
     */
    private TestingActivity mTestingActivity;

    /**
     * The bundle must carry a "flag" string array with at least three entries, plus the ints
     * "index", "type" and "id"; initData reads all of them.
     */
    public static DialogBitFragmentByPeng newInstance(Bundle bundle) {
        DialogBitFragmentByPeng fragment = new DialogBitFragmentByPeng();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * One is built per parsed rhythm entry in initPaodao. time is the tap time in ms for a single
     * beat (type 0) or the end time for a hold (type 1).
     */
    private class TapTarget {
        public int index;
        public SimpleDraweeView mSimpleDraweeView;
        public long time;
        public int type;
        public volatile boolean isClicked;
    }

    private ValueAnimator recordingAnimator;
    private String rhythmStr;
    private boolean right = false;
    private boolean isLongClick = false;
    private int BIT_WIDTH, BG_WIDTH, LONG_WIDTH;
    private AnimationDrawable longClickDrawable, clickWrongDrawable, clickDrawable,
            clickBgWrongDrawable, clickFrameRightDrawable, clickFrameWrongDrawable;
    /**
     * Beats per minute from flags[2], or 90 when that entry is empty; paint uses it to scale
     * marker speed.
     */
    private float bpm;
    // 解析后的节奏数据
    private ArrayList<TimeBean> rhythm;
    private int question_type;
    private int id;
    private final Handler mHideHandler = new Handler();
    /**
     * These flags are passed to restartAnimation, whose switch has only a default branch, so every
     * flag gets the same stop-then-start handling.
     */
    private static final int CLICK = 0;
    public static final int CLICK_WRONG = 1;
    public static final int CLICK_BG_WRONG = 2;
    public static final int CLICK_FRAME_WRONG = 3;
    public static final int CLICK_BG_RIGHT = 4;
    public static final int CLICK_FRAME_RIGHT = 5;
    private int index;
    /**
     * Touch-down times in ms since startTime, stored as strings; onDestroy sends them out.
     */
    private ArrayList<String> clickTimes;

    /**
     * Wall-clock ms at which recording starts. It stays 0 until mStartAnimatorRunnable runs, and
     * addClickTime relies on that.
     */
    private long startTime;
    private long clickTime = 0;
    /**
     * initPaodao posts this with a delay of startMills. startTime is set just before the
     * MediaPlayer starts, so tap times share their origin with the audio. onPause removes it so
     * that playback cannot begin after the dialog has left the foreground.
     */
    private Runnable mStartAnimatorRunnable = new Runnable() {
        @Override
        public void run() {
            startRecord();
            mTestingActivity.mTestingService.getmMediaPlayer().start();
        }
    };


    @Override
    public void initEvent() {
        // Press feedback animates 0 to 1 over 200 ms. Each frame fades in the left and right
        // images, stretches the background and shrinks the button and both circles by up to 20%.
        recordingAnimator = ValueAnimator.ofFloat(0f, 1f);
        recordingAnimator.setDuration(200);
        recordingAnimator.setTarget(1f);
        recordingAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatedValue = (float) animation.getAnimatedValue();
                recordingLeft.setAlpha(animatedValue);
                recordingRight.setAlpha(animatedValue);
                // Example: at an animated value of 0.5 the background scales to 1.35 by 1.15, and
                // the button and circles scale to 0.9.
                recordingClickBg.setScaleX(1 + animatedValue * (float) 0.7);
                recordingClickBg.setScaleY(1 + animatedValue * (float) 0.3);
                recordingClick.setScaleX(1 - animatedValue * (float) 0.2);
                recordingClick.setScaleY(1 - animatedValue * (float) 0.2);
                recordingCircleGreen.setScaleX(1 - animatedValue * (float) 0.2);
                recordingCircleGreen.setScaleY(1 - animatedValue * (float) 0.2);
                recordingCircleWhite.setScaleX(1 - animatedValue * (float) 0.2);
                recordingCircleWhite.setScaleY(1 - animatedValue * (float) 0.2);
            }
        });
        // Start shows the side images and the white circle. End and cancel both call
        // onStopAnimation, so releasing mid-animation snaps every view back to scale 1.
        recordingAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                onStartAnimation();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                onStopAnimation();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                onStopAnimation();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        recordingClick.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Before recording starts, startTime is 0, so clickTime holds the raw
                        // clock value and addClickTime discards it.
                        clickTime = System.currentTimeMillis() - startTime;
                        addClickTime();
                        // Every touch-down plays the hit animation; the timing is not judged here.
                        showRight();
                        startAnimation();
                        break;
                    case MotionEvent.ACTION_UP:
                        stopAnimation();
                        break;
                }
                // Returning false passes each event on to the view's own onTouchEvent as well.
                return false;
            }

        });
    }

    private void startAnimation() {
        recordingAnimator.start();
    }

    private void stopAnimation() {
        recordingAnimator.cancel();
    }

    private void onStartAnimation() {
        recordingLeft.setVisibility(View.VISIBLE);
        recordingRight.setVisibility(View.VISIBLE);
        recordingCircleWhite.setVisibility(View.VISIBLE);
    }

    private void onStopAnimation() {
        recordingLeft.setVisibility(View.GONE);
        recordingRight.setVisibility(View.GONE);
        recordingCircleWhite.setVisibility(View.GONE);

        recordingClickBg.setScaleX(1);
        recordingClickBg.setScaleY(1);
        recordingClick.setScaleX(1);
        recordingClick.setScaleY(1);
        recordingCircleGreen.setScaleX(1);
        recordingCircleGreen.setScaleY(1);
        recordingCircleWhite.setScaleX(1);
        recordingCircleWhite.setScaleY(1);

    }

    /**
     * Only taps after startRecord are kept; earlier taps are dropped.
     */
    private void addClickTime() {
        if (startTime > 0)
            clickTimes.add(String.valueOf(clickTime));
    }


    /**
     * 打击错误
     */
    private void showWrong() {
        restartAnimation(clickWrongDrawable, CLICK_WRONG);
        restartAnimation(clickBgWrongDrawable, CLICK_BG_WRONG);
        restartAnimation(clickFrameWrongDrawable, CLICK_FRAME_WRONG);
    }

    /**
     * 打击正确
     */
    private void showRight() {
        restartAnimation(clickDrawable, CLICK);
        restartAnimation(clickFrameRightDrawable, CLICK_FRAME_RIGHT);
    }

    /**
     * AnimationDrawable.start does nothing while the animation is running. Stopping it first makes
     * a one-shot animation replay from frame 0 on rapid repeated taps.
     */
    private void restartAnimation(AnimationDrawable drawable) {
        if (drawable.isRunning() && drawable != null) {
            drawable.stop();
        }
        drawable.start();
    }

    /**
     * The flag does not change the behaviour, because the switch has only a default branch.
     */
    private void restartAnimation(AnimationDrawable drawable, int flag) {
        switch (flag) {
            default:
                if (drawable.isRunning() && drawable != null) {
                    drawable.stop();
                }
                drawable.start();
                break;
        }
    }

    /**
     * 判断点击时机是否正确
     */
    private boolean isClickOk(long time) {
        // Returns true if time lies strictly within MAX_ERROR (150 ms) of any entry's time. For
        // example, an entry at 1000 accepts 851 to 1149. The loop checks every entry even after a
        // match, and returns false for an empty rhythm.
        boolean isOk = false;
        for (int i = 0; i < rhythm.size(); i++) {
            int maxError = rhythm.get(i).time + MAX_ERROR;
            int minErro = rhythm.get(i).time - MAX_ERROR;
            if (maxError > time && minErro < time) {
                isOk = true;
            }
        }
        return isOk;
    }

    /**
     * 判断长按是否在某一时间段内
     */
    private boolean isLongClickOk(long time, int i) {
        // Accepts time strictly inside entry i's start-to-end range widened by 300 ms on each
        // side. For example, a hold from 2000 to 3000 accepts 1701 to 3299.
        int maxError = rhythm.get(i).startTime - 300;
        int minErro = rhythm.get(i).endTime + 300;
        if (maxError < time && minErro > time) {
            return true;
        }
        return false;
    }

    /**
     * 长按动画播放
     */
    private Runnable mLongPressRunnable = new Runnable() {
        @Override
        public void run() {
            // setOneShot(false) makes the right-frame animation loop until stopped. Stopping it
            // first forces a restart from frame 0.
            isLongClick = true;
            longClickDrawable.start();
            clickFrameRightDrawable.setOneShot(false);
            if (clickFrameRightDrawable.isRunning()) clickFrameRightDrawable.stop();
            clickFrameRightDrawable.start();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Makes the dialog window transparent, untitled and full-screen with no decor padding.
        // requestWindowFeature has to run before the dialog's content is set, which is why this
        // comes before the base inflation.
        getDialog().getWindow()
                .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        //设置边距为0
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 不允许 Fragment 点击取消
        this.setCancelable(false);
        // The immersive-sticky flags hide the status and navigation bars for the window that holds
        // recordingClick.
        recordingClick.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_FULLSCREEN |
                View.SYSTEM_UI_FLAG_LOW_PROFILE |
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dialog_bit_by_peng;
    }

    @Override
    public void initData() {
        // Assumes the host is a TestingActivity. flags[0] is reduced to a file name, flags[1] is
        // the rhythm text and flags[2] is the bpm. An array with fewer than three entries throws
        // ArrayIndexOutOfBoundsException.
        mTestingActivity = (TestingActivity) mActivity;
        Bundle bundle = getArguments();
        String[] flags = bundle.getStringArray("flag");
        fileName = StringUtils.getHttpFileName(flags[0]);
        rhythmStr = flags[1];
        // An empty bpm falls back to 90; a non-numeric bpm makes Float.parseFloat throw
        // NumberFormatException.
        if (!StringUtils.isEmpty(flags[2]))
            bpm = Float.parseFloat(flags[2]);
        else {
            bpm = 90;
        }
        index = bundle.getInt("index");
        question_type = bundle.getInt("type");
        id = bundle.getInt("id");
        rhythm = new ArrayList<>();
        clickTimes = new ArrayList<>();
        // paint reads density later. rhythm must exist before initRhythm fills it, and clickTimes
        // before addClickTime runs.
        getDmDensityDpi();
        initRhythm();
    }

    @Override
    public void initView() {
        // Converts 50, 131 and 150 dp into pixels for the current screen.
        BIT_WIDTH = DisplayUtil.dp2px(mActivity, 50);
        BG_WIDTH = DisplayUtil.dp2px(mActivity, 131);
        LONG_WIDTH = DisplayUtil.dp2px(mActivity, 150);
        initAnimation();
        // clickDrawable and clickFrameRightDrawable become the view backgrounds, so restarting
        // them in showRight animates these views. initAnimation must therefore run first.
        recordingClick.setBackgroundDrawable(clickDrawable);
        recordingCircleGreen.setBackgroundDrawable(clickFrameRightDrawable);
        // 绘制题目目标的位置
        paint();
    }

    private int dismiss_h;

    /**
     * Every frame lasts 50 ms. The hold animation loops the six images click_long_0 to
     * click_long_5, looked up by name through getIdentifier.
     */
    private void initAnimation() {
        // 长按动画
        longClickDrawable = new AnimationDrawable();
        longClickDrawable.setOneShot(false);
        int num = 5;
        for (int i = 0; i <= num; i++) {
            int drawableId = getResources().getIdentifier("click_long_" + i, "mipmap", mActivity.getPackageName());
            longClickDrawable.addFrame(new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), drawableId)), 50);
        }
        // 打击错误动画
        clickWrongDrawable = new AnimationDrawable();
        clickWrongDrawable.setOneShot(true);
        int wrongNum = 2;

        // 打击错误框的动画
        clickFrameWrongDrawable = new AnimationDrawable();
        clickFrameWrongDrawable.setOneShot(true);
        // wrongNum is 2, so i runs from 0 to 3: one transparent frame followed by the three
        // bit_frame_0 images.
        for (int i = 0; i < wrongNum + 2; i++) {
            switch (i) {
                case 0:
                    clickFrameWrongDrawable.addFrame(getResources().getDrawable(R.drawable.transpanrent), 50);
                    break;
                case 1:
                    clickFrameWrongDrawable.addFrame(new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.mipmap.bit_frame_0_1)), 50);
                    break;
                case 2:
                    clickFrameWrongDrawable.addFrame(new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.mipmap.bit_frame_0_2)), 50);
                    break;
                case 3:
                    clickFrameWrongDrawable.addFrame(new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.mipmap.bit_frame_0_3)), 50);
                    break;
                case 4:
                    clickFrameWrongDrawable.addFrame(getResources().getDrawable(R.drawable.transpanrent), 50);
                    break;
                default:
                    break;
            }
        }
        // 打击正确框的动画
        clickFrameRightDrawable = new AnimationDrawable();
        clickFrameRightDrawable.setOneShot(true);
        // Four frames: bit_frame_1_1, bit_frame_1_2, then bit_frame_1_3 twice, giving 200 ms in
        // total.
        for (int i = 0; i < wrongNum + 2; i++) {
            switch (i) {
                case 0:
                    clickFrameRightDrawable.addFrame(new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.mipmap.bit_frame_1_1)), 50);
                    break;
                case 1:
                    clickFrameRightDrawable.addFrame(new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.mipmap.bit_frame_1_2)), 50);
                    break;
                case 2:
                    clickFrameRightDrawable.addFrame(new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.mipmap.bit_frame_1_3)), 50);
                    break;
                case 3:
                    clickFrameRightDrawable.addFrame(new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.mipmap.bit_frame_1_3)), 50);
                    break;
                default:
                    break;
            }
        }
        // 打击错误背景的动画
        clickBgWrongDrawable = new AnimationDrawable();
        clickBgWrongDrawable.setOneShot(true);
        // Case 1 has no break and falls into case 2. The sequence is therefore transparent,
        // wrong_1, wrong_2, wrong_2, wrong_3, transparent.
        for (int i = 0; i < 5; i++) {
            switch (i) {
                case 0:
                    clickBgWrongDrawable.addFrame(getResources().getDrawable(R.drawable.transpanrent), 50);
                    break;
                case 1:
                    clickBgWrongDrawable.addFrame(new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.mipmap.bit_background_wrong_1)), 50);
                case 2:
                    clickBgWrongDrawable.addFrame(new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.mipmap.bit_background_wrong_2)), 50);
                    break;
                case 3:
                    clickBgWrongDrawable.addFrame(new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.mipmap.bit_background_wrong_3)), 50);
                    break;
                case 4:
                    clickBgWrongDrawable.addFrame(getResources().getDrawable(R.drawable.transpanrent), 50);
                    break;
                default:
                    break;
            }
        }
        // 击中动画
        clickDrawable = new AnimationDrawable();
        clickDrawable.setOneShot(true);
        int clickNum = 7;
        // Nine frames: transparent, click_0 to click_6 (i - 1 maps i = 1..7 to 0..6), then
        // transparent, giving 450 ms.
        for (int i = 0; i < clickNum + 2; i++) {
            if (i == 0 || i == clickNum + 1) {
                clickDrawable.addFrame(getResources().getDrawable(R.drawable.transpanrent), 50);
            } else {
                int drawableId = getResources().getIdentifier("click_" + (i - 1), "mipmap", mActivity.getPackageName());
                clickDrawable.addFrame(new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), drawableId)), 50);
            }
        }
    }

    // 平移动画对象
    ObjectAnimator animator_paodao;

    private void paint() {
        // Waits for layout so that recordingClick has a height and a window position. The listener
        // removes itself, so it runs only once; the removal method's name changed in API 16.
        recordingClick.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    recordingClick.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    recordingClick.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                // 获取相对最顶端的高度
                iv_click_height = recordingClick.getHeight();
                int location[] = new int[2];
                recordingClick.getLocationInWindow(location);
                int window_location[] = new int[2];
                recordingClick.getLocationInWindow(window_location);
                MyLogUtil.d(TAG, "onGlobalLayout: x = " + window_location[0] + " y = " + window_location[1]);
                MyLogUtil.d("TAG", getStatusBarHeight() + "状态栏的高度");
                // The y of the button's centre, plus half a marker height (density * 50 / 2),
                // minus the status bar. For example, y 1500, height 200 and density 3 give 1675
                // minus the bar; dismiss_h keeps the bar included.
                targetY = location[1] + iv_click_height / 2 + density * MIN_HEIGHT / 2 - TDevice.getStatusBarHeight(mActivity);
                dismiss_h = (int) (location[1] + iv_click_height / 2 + density * MIN_HEIGHT / 2);
                MyLogUtil.d(TAG, "onGlobalLayout: 竖直方向上的距离 " + targetY);
                float coefficient = 0;
                // Picks the coefficient by density bucket: [2,3) gives 0.215, [3,4) gives 0.35, 4
                // and up gives 0.45, and below 2 gives 0.215.
                if (density >= 2 && density < 3)
                    coefficient = 0.215f;
                else if (density >= 3 && density < 4)
                    coefficient = 0.35f;
                else if (density >= 4)
                    coefficient = 0.45f;
                else
                    coefficient = 0.215f;
                // 根据屏幕密度系数和 bpm 计算每毫秒移动的像素
                pixelsPerMs = coefficient * bpm * 1.5f / 60;
                // initPaodao reads the last entry, so it is skipped when the rhythm is empty.
                if (rhythm.size() > 0)
                    initPaodao();
            }
        });
    }


    /**
     * Scale factor densityDpi / 160; for example, 480 dpi gives 3.0.
     */
    private float density;
    // 关卡题目平移速度
    private float pixelsPerMs;
    private int size;

    /**
     * Filled by initPaodao, one TapTarget per rhythm entry; size holds the count.
     */
    private List<TapTarget> taList = new ArrayList<TapTarget>();
    private int currentPosition = 0;
    private int iv_click_height;
    private float targetY;

    /**
     * The last entry's time, or its end time for a hold, sets the track length: duration *
     * pixelsPerMs plus one marker height. For example, 10000 ms at 0.7875 px/ms with density 3
     * gives 7875 + 150 = 8025 px.
     */
    public void initPaodao() {
        int readMills = 0;
        if (rhythm.get(rhythm.size() - 1).tag == 0) {
            readMills = rhythm.get(rhythm.size() - 1).time;
        } else {
            readMills = rhythm.get(rhythm.size() - 1).endTime;
        }
        // 跑道总长度
        int trackLength = (int) (readMills * pixelsPerMs) + (int) (density * MIN_HEIGHT);
        // 终点距离底部的距离
        float endDistanceFromBottom = targetY;
        // 题目对应中心点的距离底部的距离
        float targetDistanceFromBottom = density * MIN_HEIGHT / 2;
        // 题目从出发到终点的播放速度
        float trackSpeed = pixelsPerMs;
        // 开始动画的时间
        float startMills = targetY / pixelsPerMs;
        // 使用FrameLayout.LayoutParams布局参数，初始化布局
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                trackLength);
        // 设定跑道的底部边距为跑道总长度
        layoutParams.bottomMargin = trackLength;
        // 布置每道
        for (int i = 0; i < rhythm.size(); i++) {
            // Markers start invisible. A beat is a square 50 * density px wide with bottom margin
            // time * pixelsPerMs, so 2000 ms at 0.7875 gives 1575 px. A hold is (end - start) *
            // pixelsPerMs tall, placed from its start time.
            final SimpleDraweeView target = new SimpleDraweeView(mActivity);
            target.setVisibility(View.INVISIBLE);
            if (rhythm.get(i).tag == 0) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (density * MIN_HEIGHT),
                        (int) (density * MIN_HEIGHT));
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                params.bottomMargin = (int) (rhythm.get(i).time * pixelsPerMs);
                target.setLayoutParams(params);
                target.setBackgroundResource(R.mipmap.bit_point);
            } else if (rhythm.get(i).tag == 1) {
                int height_temp = (int) ((rhythm.get(i).endTime - rhythm.get(i).startTime) * pixelsPerMs);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (density * MIN_HEIGHT),
                        height_temp);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                params.bottomMargin = (int) (rhythm.get(i).startTime * pixelsPerMs);
                target.setLayoutParams(params);
                target.setBackgroundResource(R.drawable.bit_long);
            }

            TapTarget t = new TapTarget();
            t.index = i;
            t.mSimpleDraweeView = target;
            t.time = rhythm.get(i).tag == 0 ? rhythm.get(i).time : rhythm.get(i).endTime;
            t.type = rhythm.get(i).tag;
            t.isClicked = false;
            taList.add(t);
        }
        size = taList.size();
        // If the player is null, a toast is shown and the method returns before scheduling, so
        // startTime stays 0 and no taps are recorded.
        mTestingActivity.initMediaPlayer(fileName);
        if (mTestingActivity.mTestingService.getmMediaPlayer() == null) {
            showErrorToast("音频加载失败");
            return;
        }
        // When playback finishes, the player is released and the dialog dismissed.
        // dismissAllowingStateLoss tolerates an already-saved instance state.
        mTestingActivity.mTestingService.getmMediaPlayer().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mTestingActivity.realseMediaPlayer();
                // 播放完音频之后，设置是否正确
                right = false;
                DialogBitFragmentByPeng.this.dismissAllowingStateLoss();
            }
        });
        // The delay is the time a marker needs to cover targetY pixels. For example, 1600 / 0.7875
        // gives about 2032 ms.
        mHideHandler.postDelayed(mStartAnimatorRunnable, (long) startMills);
    }


    private void getDmDensityDpi() {
        dm = new DisplayMetrics();
        dm = getResources().getDisplayMetrics();
        // For example, 320 dpi gives a factor of 2.0, which selects the 0.215 coefficient in
        // paint.
        density = dm.densityDpi / 160f;
    }

    /**
     * MIN_HEIGHT is the marker size in dp; MAX_ERROR is the tap tolerance in ms used by isClickOk.
     */
    private static final int MIN_HEIGHT = 50;
    private static final int MAX_ERROR = 150;
    /**
     * Static, so every instance shares it; getDmDensityDpi reassigns it.
     */
    private static DisplayMetrics dm;
    private String fileName;

    /**
     * Reads rhythmStr one line at a time and skips blank lines. A line such as "1200-1800" becomes
     * a hold (tag 1) with start 1200, end 1800 and difference 600. Any other line becomes a single
     * beat (tag 0).
     */
    private void initRhythm() {
        BufferedReader br;
        String readline;

        try {
            br = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(rhythmStr.getBytes())));
            MyLogUtil.d("BitActivity", rhythmStr);
            while ((readline = br.readLine()) != null) {
                if (!StringUtils.isEmpty(readline)) {
                    TimeBean timeBean;
                    if (readline.contains("-")) {
                        String[] time = readline.split("-");
                        Integer difference = StringUtils.parseInt(time[1]) - StringUtils.parseInt(time[0]);
                        timeBean = new TimeBean(difference, 1, StringUtils.parseInt(time[0]), StringUtils.parseInt(time[1]));
                    } else {
                        Integer time = StringUtils.parseInt(readline);
                        timeBean = new TimeBean(time, 0);
                    }
                    rhythm.add(timeBean);
                }
            }
        } catch (IOException e) {
            // On a read failure, a toast is shown and the entries parsed so far are kept.
            e.printStackTrace();
            showToast("数据解析异常");
        }
    }


    /**
     * Status bar height from the system dimen "status_bar_height", or 0 when that resource is
     * absent.
     */
    private int getStatusBarHeight() {
        Resources resources = getResources();
        int resourceId = resources.getIdentifier("status_bar_height",
                "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }

    @Override
    public void onDestroy() {
        // Sends the collected tap times under the "flag" key, plus index, type and id, however the
        // dialog ended.
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("flag", clickTimes);
        bundle.putInt("index", index);
        bundle.putInt("type", question_type);
        bundle.putInt("id", id);
        sendEvent(new RhythmDataEvent(bundle));
        super.onDestroy();
        System.gc();
        MyLogUtil.e("DialogBitFragment", "打击界面销毁");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Drops pending runnables so that neither playback nor the hold animation fires later.
        // Dismissing here means pausing ends the exercise.
        mHideHandler.removeCallbacks(mLongPressRunnable);
        mHideHandler.removeCallbacks(mStartAnimatorRunnable);
        dismissAllowingStateLoss();
    }

    private void startRecord() {
        // Sets the origin for every tap time; it runs only from mStartAnimatorRunnable, just
        // before the audio starts.
        startTime = System.currentTimeMillis();
    }
}
