/*
 * Runs a single piano-tiles round, from laying out its tiles to handing over the result. initData
 * turns the song's bit list into BitPanioBean tiles and sets the round length. Once the scroll
 * view is measured, initPaodao places the tiles so that scroll position maps to song time, and the
 * 3-2-1 countdown then calls startPaodaoAnimation. The animator is the clock: each update stores
 * elapsed, scrolls and judges tiles that have passed, while press and release judge touches
 * against the same elapsed. The gameOver flag is shared by every path, finishGame and stopGame end
 * the animator and the music, and a pause resumes through the confirm dialog and a new countdown.
 */
package com.renvovel.student.modules.pk.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.renvovel.student.R;
import com.renvovel.student.base.StudentBaseActivity;
import com.renvovel.student.common.constants.G;
import com.renvovel.student.common.views.DialogFragmentWithConfirm;
import com.renvovel.student.interfaces.OnClickCancleListener;
import com.renvovel.student.interfaces.OnClickOkListener;
import com.renvovel.student.modules.pk.bean.BitPanioBean;
import com.renvovel.student.modules.pk.bean.PanioMusicBean;
import com.renvovel.student.utils.DialogHelp;
import com.renvovel.student.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Plays one piano-tiles round. The song's tiles fall down four lanes in time with its music; the
 * player taps the lane button when a tile reaches it (long tiles are held to their end). Hits add
 * to the score, misses and wrong taps cost one of 20 blood points. When the song ends or the blood
 * runs out, PainoEndActivity gets the song, the game id, the score (num) and the seconds played.
 */
public class PlayPanioGameActivity extends StudentBaseActivity implements OnClickOkListener, OnClickCancleListener {

    /**
     * Time a tile takes to fall through the visible lanes, and the hit windows around its time.
     */
    private static final int FALL_TIME = 2000;
    /**
     * A touch 120 ms off a tile's time rates perfect and one 250 ms off rates great; at 350 ms off
     * the touch finds no tile and costs blood.
     */
    private static final int PERFECT_TIME = 150;
    private static final int GREAT_TIME = 300;
    /**
     * Starting blood, one point for each view_blood view.
     */
    private static final int BLOOD = 20;
    private static final String PAUSE = "pause";

    @Bind(R.id.activity_play_panio_game)
    RelativeLayout activity_play_panio_game;
    @Bind(R.id.ll_bg)
    LinearLayout ll_bg;
    @Bind(R.id.text_perfect)
    ImageView text_perfect;
    @Bind(R.id.view_blood_1)
    View view_blood_1;
    @Bind(R.id.view_blood_2)
    View view_blood_2;
    @Bind(R.id.view_blood_3)
    View view_blood_3;
    @Bind(R.id.view_blood_4)
    View view_blood_4;
    @Bind(R.id.view_blood_5)
    View view_blood_5;
    @Bind(R.id.view_blood_6)
    View view_blood_6;
    @Bind(R.id.view_blood_7)
    View view_blood_7;
    @Bind(R.id.view_blood_8)
    View view_blood_8;
    @Bind(R.id.view_blood_9)
    View view_blood_9;
    @Bind(R.id.view_blood_10)
    View view_blood_10;
    @Bind(R.id.view_blood_11)
    View view_blood_11;
    @Bind(R.id.view_blood_12)
    View view_blood_12;
    @Bind(R.id.view_blood_13)
    View view_blood_13;
    @Bind(R.id.view_blood_14)
    View view_blood_14;
    @Bind(R.id.view_blood_15)
    View view_blood_15;
    @Bind(R.id.view_blood_16)
    View view_blood_16;
    @Bind(R.id.view_blood_17)
    View view_blood_17;
    @Bind(R.id.view_blood_18)
    View view_blood_18;
    @Bind(R.id.view_blood_19)
    View view_blood_19;
    @Bind(R.id.view_blood_20)
    View view_blood_20;
    @Bind(R.id.ll_paodao)
    LinearLayout ll_paodao;
    @Bind(R.id.ll_button)
    LinearLayout ll_button;
    @Bind(R.id.listview_paodao1)
    RelativeLayout listview_paodao1;
    @Bind(R.id.listview_paodao2)
    RelativeLayout listview_paodao2;
    @Bind(R.id.listview_paodao3)
    RelativeLayout listview_paodao3;
    @Bind(R.id.listview_paodao4)
    RelativeLayout listview_paodao4;
    @Bind(R.id.button_test)
    Button button_test;
    @Bind(R.id.scrollView)
    ScrollView scrollView;
    @Bind(R.id.button_paodao1)
    TextView button_paodao1;
    @Bind(R.id.button_paodao2)
    TextView button_paodao2;
    @Bind(R.id.button_paodao3)
    TextView button_paodao3;
    @Bind(R.id.button_paodao4)
    TextView button_paodao4;
    @Bind(R.id.text_score)
    TextView text_score;
    @Bind(R.id.text_three)
    ImageView text_three;
    @Bind(R.id.iv_pause)
    ImageView iv_pause;
    @Bind(R.id.iv_click)
    ImageView iv_click;
    @Bind(R.id.text_max_score)
    TextView text_max_score;
    @Bind(R.id.button_paodao1animation)
    ImageView button_paodao1animation;
    @Bind(R.id.button_paodao2animation)
    ImageView button_paodao2animation;
    @Bind(R.id.button_paodao3animation)
    ImageView button_paodao3animation;
    @Bind(R.id.button_paodao4animation)
    ImageView button_paodao4animation;
    @Bind(R.id.button_click_animation1)
    ImageView button_click_animation1;
    @Bind(R.id.button_click_animation2)
    ImageView button_click_animation2;
    @Bind(R.id.button_click_animation3)
    ImageView button_click_animation3;
    @Bind(R.id.button_click_animation4)
    ImageView button_click_animation4;
    @Bind(R.id.button_paodao1animation_long_click)
    ImageView button_paodao1animation_long_click;
    @Bind(R.id.button_paodao2animation_long_click)
    ImageView button_paodao2animation_long_click;
    @Bind(R.id.button_paodao3animation_long_click)
    ImageView button_paodao3animation_long_click;
    @Bind(R.id.button_paodao4animation_long_click)
    ImageView button_paodao4animation_long_click;
    @Bind(R.id.button_paodao1animation_long_click2)
    ImageView button_paodao1animation_long_click2;
    @Bind(R.id.button_paodao2animation_long_click2)
    ImageView button_paodao2animation_long_click2;
    @Bind(R.id.button_paodao3animation_long_click2)
    ImageView button_paodao3animation_long_click2;
    @Bind(R.id.button_paodao4animation_long_click2)
    ImageView button_paodao4animation_long_click2;
    @Bind(R.id.button_paodao1animation_wrong)
    ImageView button_paodao1animation_wrong;
    @Bind(R.id.button_paodao2animation_wrong)
    ImageView button_paodao2animation_wrong;
    @Bind(R.id.button_paodao3animation_wrong)
    ImageView button_paodao3animation_wrong;
    @Bind(R.id.button_paodao4animation_wrong)
    ImageView button_paodao4animation_wrong;

    private PanioMusicBean panioMusicBean;
    private int gid;
    /**
     * Tiles kept in bit-list order; checkMiss walks the list by index, while press scans all of
     * it.
     */
    private List<BitPanioBean> bitPanioBeanList = new ArrayList<>();
    private List<View> bloodViews = new ArrayList<>();
    private List<RelativeLayout> paodaoList = new ArrayList<>();
    private List<TextView> buttonList = new ArrayList<>();
    private List<ImageView> rightList = new ArrayList<>();
    private List<ImageView> wrongList = new ArrayList<>();
    private List<ImageView> clickList = new ArrayList<>();
    private List<ImageView> longList = new ArrayList<>();
    private List<ImageView> long2List = new ArrayList<>();
    /**
     * The long tile each lane holds down, or null.
     */
    private BitPanioBean[] holding = new BitPanioBean[4];

    private ValueAnimator animator_paodao;
    private MediaPlayer mediaPlayer;
    /**
     * True once the asynchronous prepare has finished; a resume starts the player only then.
     */
    private boolean musicPrepared;
    private float speed;//px per ms
    /**
     * Round length in ms: the latest tile end plus 800 ms, and also the animator's duration.
     */
    private long totalTime;
    private int startScroll;//scroll position of the song's start: the lanes' bottom in view
    /**
     * Milliseconds played, taken from the animator's play time rather than the wall clock, so it
     * stops while the animator is paused.
     */
    private long elapsed;
    private int blood = BLOOD;
    private int score;
    private int missIndex;//tiles before it are judged
    private boolean gameOver;
    private DialogFragmentWithConfirm mPauseDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity_play_panio_game.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.pk_activity_play_panio_game);
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void initData() {
        super.initData();
        panioMusicBean = (PanioMusicBean) getIntent().getBundleExtra("bundle").getSerializable("panioMusicBean");
        gid = getIntent().getBundleExtra("bundle").getInt("gid");
        if (panioMusicBean.getBit_list() != null) {
            for (PanioMusicBean.BitBean bit : panioMusicBean.getBit_list()) {
                BitPanioBean bean = new BitPanioBean();
                bean.bitType = bit.bitType;
                // Lanes outside 0..3 are clamped (5 becomes 3 and -1 becomes 0), so paodaoList.get
                // stays in range.
                bean.paodao_position = Math.max(0, Math.min(3, bit.paodao));
                bean.time = bit.time;
                // A tile without an endTime ends at its own time, so it has no hold length.
                bean.endTime = StringUtils.isEmpty(bit.endTime) ? bit.time : bit.endTime;
                bitPanioBeanList.add(bean);
                // With tile ends at 58000 and 60000 ms this keeps 60000, which the next step
                // raises to 60800.
                totalTime = Math.max(totalTime, StringUtils.parseLong(bean.endTime));
            }
        }
        // The last tile still has to fall past the buttons.
        totalTime += GREAT_TIME + 500;
    }

    @Override
    protected void initView() {
        super.initView();
        View[] bloods = {view_blood_1, view_blood_2, view_blood_3, view_blood_4, view_blood_5, view_blood_6, view_blood_7,
                view_blood_8, view_blood_9, view_blood_10, view_blood_11, view_blood_12, view_blood_13, view_blood_14,
                view_blood_15, view_blood_16, view_blood_17, view_blood_18, view_blood_19, view_blood_20};
        for (View view : bloods) {
            bloodViews.add(view);
        }
        addLane(listview_paodao1, button_paodao1, button_paodao1animation, button_paodao1animation_wrong, button_click_animation1,
                button_paodao1animation_long_click, button_paodao1animation_long_click2);
        addLane(listview_paodao2, button_paodao2, button_paodao2animation, button_paodao2animation_wrong, button_click_animation2,
                button_paodao2animation_long_click, button_paodao2animation_long_click2);
        addLane(listview_paodao3, button_paodao3, button_paodao3animation, button_paodao3animation_wrong, button_click_animation3,
                button_paodao3animation_long_click, button_paodao3animation_long_click2);
        addLane(listview_paodao4, button_paodao4, button_paodao4animation, button_paodao4animation_wrong, button_click_animation4,
                button_paodao4animation_long_click, button_paodao4animation_long_click2);
        text_score.setText("0");
        text_max_score.setText("最高分：" + (StringUtils.isEmpty(panioMusicBean.getMax_score()) ? "0" : panioMusicBean.getMax_score()));
        text_perfect.setVisibility(View.INVISIBLE);
        // Without tiles the round cannot run; returning here also skips the post below, so
        // initPaodao never sees an empty list.
        if (bitPanioBeanList.size() == 0) {
            showToast("曲谱加载失败");
            finish();
            return;
        }
        // The lanes are sized once the scroll view knows its height.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                initPaodao();
                startTimeAnimation();
            }
        });
    }

    /**
     * Registers one lane's views at the next index, so the call order fixes the lane numbers 0 to
     * 3 that paodao_position and the touch listeners use. Frame animations are set as backgrounds
     * because startFrameAnimation reads them back through getBackground.
     */
    private void addLane(RelativeLayout paodao, TextView button, ImageView right, ImageView wrong, ImageView click,
                         ImageView longClick, ImageView longClick2) {
        paodaoList.add(paodao);
        buttonList.add(button);
        right.setBackgroundResource(R.drawable.paino_animation_click_right);
        rightList.add(right);
        wrong.setBackgroundResource(R.drawable.paino_animation_click_wrong);
        wrongList.add(wrong);
        click.setVisibility(View.INVISIBLE);
        clickList.add(click);
        longClick.setVisibility(View.INVISIBLE);
        longList.add(longClick);
        longClick2.setBackgroundResource(R.drawable.paino_animation_click_zha);
        long2List.add(longClick2);
    }

    /**
     * Lays every tile into its lane. The lanes are as tall as the visible part plus the whole song,
     * so that a tile's bottom edge reaches the buttons exactly at its time while the view scrolls
     * from the bottom of the lanes to their top.
     */
    private void initPaodao() {
        // With a 1200 px view: speed is 0.6 px/ms, laneH is 1200 + 60800 * 0.6 = 37680 and tiles
        // are 200 px high. A tile at 10000 ms gets a topMargin of 37680 - 6000 - 200 = 31480, so
        // its bottom is at 31680. The scroll starts at 36480 and reaches 30480 at 10000 ms, and
        // the 1200 px view then ends at 31680.
        int visibleH = scrollView.getHeight();
        speed = visibleH / (float) FALL_TIME;
        int laneH = (int) (visibleH + totalTime * speed);
        ll_paodao.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, laneH));
        int tileH = visibleH / 6;
        LayoutInflater inflater = LayoutInflater.from(this);
        for (BitPanioBean bean : bitPanioBeanList) {
            long start = StringUtils.parseLong(bean.time);
            long end = StringUtils.parseLong(bean.endTime);
            // Type 3 is a long tile: a 1000 ms hold at 0.6 px/ms gives 600 px, and it is never
            // shorter than a normal tile.
            bean.height = bean.bitType == 3 ? Math.max(tileH, (int) ((end - start) * speed)) : tileH;
            RelativeLayout paodao = paodaoList.get(bean.paodao_position);
            LinearLayout tile = (LinearLayout) inflater.inflate(R.layout.item_ll_bit, paodao, false);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, bean.height);
            params.topMargin = (int) (laneH - start * speed - bean.height);
            paodao.addView(tile, params);
            bean.imageView = tile;
        }
        startScroll = laneH - visibleH;
        // Scrolling starts at the bottom, so the view first shows the song's start.
        scrollView.scrollTo(0, startScroll);
        for (int i = 0; i < buttonList.size(); i++) {
            final int lane = i;
            // Touch listeners are attached only now, after the tiles exist; press ignores touches
            // anyway until the animator runs.
            buttonList.get(i).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            press(lane);
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            release(lane);
                            break;
                    }
                    // Consuming every event keeps the button receiving the matching up or cancel
                    // event, which release needs.
                    return true;
                }
            });
        }
    }

    /**
     * The round itself: the lanes scroll down for the song's length while the music plays.
     */
    private void startPaodaoAnimation() {
        // The scroll falls linearly from startScroll to 0 over totalTime, which is exactly speed
        // px per ms, matching the tile layout.
        animator_paodao = ValueAnimator.ofInt(startScroll, 0);
        animator_paodao.setDuration(totalTime);
        animator_paodao.setInterpolator(new LinearInterpolator());
        animator_paodao.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                elapsed = animation.getCurrentPlayTime();
                scrollView.scrollTo(0, (Integer) animation.getAnimatedValue());
                checkMiss();
            }
        });
        animator_paodao.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // If gameOver is already set, the round ended through blood or an exit. Otherwise
                // the last checkMiss at totalTime charges every remaining unplayed tile; if that
                // empties the blood, finishGame has already run and the call here returns.
                if (!gameOver) {
                    elapsed = totalTime;
                    checkMiss();
                    finishGame();
                }
            }
        });
        animator_paodao.start();
        playMusic();
    }

    private void playMusic() {
        String music_url = panioMusicBean.getMusic_url();
        if (StringUtils.isEmpty(music_url)) {
            return;
        }
        // A copy in G.APP_MUSIC named after the URL's last path segment is played if it exists;
        // otherwise the URL is streamed.
        String fileName = music_url.substring(music_url.lastIndexOf(File.separator) + 1);
        String mediaPath = G.APP_MUSIC + fileName;
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(new File(mediaPath).exists() ? mediaPath : music_url);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // A player that was released or replaced in the meantime, or a round that has
                    // ended, is not started.
                    if (mp != mediaPlayer || gameOver) {
                        return;
                    }
                    musicPrepared = true;
                    // Seeking to elapsed catches the music up with tiles that kept falling while
                    // it prepared.
                    mp.seekTo((int) elapsed);
                    // While the round is paused the music stays still; the countdown's end starts
                    // it on resume.
                    if (animator_paodao != null && !animator_paodao.isPaused()) {
                        mp.start();
                    }
                }
            });
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tiles that passed the buttons unplayed cost blood, once each.
     */
    private void checkMiss() {
        // Walks forward from missIndex and stops at the first tile whose 300 ms window is still
        // open, so each tile is judged here at most once; for example, a tile at 5000 ms is
        // charged once elapsed passes 5300.
        while (missIndex < bitPanioBeanList.size() && !gameOver) {
            BitPanioBean bean = bitPanioBeanList.get(missIndex);
            if (StringUtils.parseLong(bean.time) + GREAT_TIME >= elapsed) {
                break;
            }
            missIndex++;
            // Tiles already hit through press were marked clicked and pass without cost.
            if (!bean.clicked) {
                bean.clicked = true;
                startPecfectAnimation(R.mipmap.image_wrong);
                loseBlood();
            }
        }
    }

    private void press(int lane) {
        // Touches count only while the round runs, not during the first countdown, a pause or
        // after the end.
        if (animator_paodao == null || !animator_paodao.isRunning() || animator_paodao.isPaused() || gameOver) {
            return;
        }
        clickList.get(lane).setVisibility(View.VISIBLE);
        // The first unclicked tile of this lane within 300 ms of elapsed is taken; a touch that
        // finds none costs blood.
        for (BitPanioBean bean : bitPanioBeanList) {
            if (bean.clicked || bean.paodao_position != lane) {
                continue;
            }
            long diff = Math.abs(StringUtils.parseLong(bean.time) - elapsed);
            if (diff > GREAT_TIME) {
                continue;
            }
            bean.clicked = true;
            score++;
            text_score.setText(String.valueOf(score));
            startPecfectAnimation(diff <= PERFECT_TIME ? R.mipmap.image_perfect : R.mipmap.image_great);
            startFrameAnimation(rightList.get(lane));
            // A long tile stays visible and is kept in holding until release.
            if (bean.bitType == 3) {
                holding[lane] = bean;
                longList.get(lane).setVisibility(View.VISIBLE);
            } else {
                bean.imageView.setVisibility(View.INVISIBLE);
            }
            return;
        }
        startFrameAnimation(wrongList.get(lane));
        loseBlood();
    }

    private void release(int lane) {
        clickList.get(lane).setVisibility(View.INVISIBLE);
        // Only a long tile taken by press sits in holding; a plain tap ends here.
        BitPanioBean bean = holding[lane];
        if (bean == null) {
            return;
        }
        holding[lane] = null;
        longList.get(lane).setVisibility(View.INVISIBLE);
        bean.imageView.setVisibility(View.INVISIBLE);
        // A long tile held to its end scores once more.
        if (elapsed >= StringUtils.parseLong(bean.endTime) - GREAT_TIME) {
            // With an endTime of 8000, a release at 7750 passes (7750 ≥ 7700) and earns 1; a
            // release at 7600 earns nothing but still removes the tile.
            bean.longClicked = true;
            bean.longClick_Score = 1;
            score += bean.longClick_Score;
            text_score.setText(String.valueOf(score));
            startFrameAnimation(long2List.get(lane));
        }
    }

    private void loseBlood() {
        // Losses after the blood reaches 0 are ignored, so finishGame is reached from here only
        // once.
        if (blood <= 0) {
            return;
        }
        blood--;
        // Views are hidden from the last one down: the first loss hides view_blood_20 (index 19),
        // and the twentieth hides view_blood_1 and ends the round.
        bloodViews.get(blood).setVisibility(View.INVISIBLE);
        if (blood == 0) {
            finishGame();
        }
    }

    private void startFrameAnimation(ImageView imageView) {
        // Stopping a running frame animation first makes quick repeated touches replay it from its
        // first frame.
        AnimationDrawable drawable = (AnimationDrawable) imageView.getBackground();
        if (drawable.isRunning()) {
            drawable.stop();
        }
        drawable.start();
    }

    private void startPecfectAnimation(int res) {
        text_perfect.setBackgroundResource(res);
        ScaleAnimation animation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(500);
        animation.setInterpolator(new OvershootInterpolator());
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                text_perfect.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                text_perfect.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        text_perfect.startAnimation(animation);
    }

    /**
     * Counts 3, 2, 1 before the round starts or goes on after a pause.
     */
    private void startTimeAnimation() {
        // The pause button is disabled while counting, so a pause cannot come in between.
        iv_pause.setEnabled(false);
        text_three.setBackgroundResource(R.mipmap.iamge_three);
        text_three.setVisibility(View.VISIBLE);
        ScaleAnimation animation_time = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation_time.setDuration(1000);
        // A repeat count of 2 gives three 1 s runs: the repeat callback switches to the two and
        // one images, and the end after 3 s starts or resumes the round.
        animation_time.setRepeatCount(2);
        animation_time.setAnimationListener(new Animation.AnimationListener() {
            int repeat;

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                text_three.setVisibility(View.GONE);
                iv_pause.setEnabled(true);
                if (gameOver) {
                    return;
                }
                // The first countdown creates the round; later ones, after a pause, resume the
                // animator and the music if it is prepared.
                if (animator_paodao == null) {
                    startPaodaoAnimation();
                } else {
                    animator_paodao.resume();
                    if (mediaPlayer != null && musicPrepared) {
                        mediaPlayer.start();
                    }
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                repeat++;
                text_three.setBackgroundResource(repeat == 1 ? R.mipmap.image_two : R.mipmap.image_one);
            }
        });
        text_three.startAnimation(animation_time);
    }

    @Override
    protected void initEvent() {
        iv_pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pauseGame();
            }
        });
        iv_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pauseGame();
            }
        });
    }

    @Override
    public void onBackPressed() {
        pauseGame();
    }

    private void pauseGame() {
        // Nothing runs yet while 3, 2, 1 counts down.
        if (gameOver || text_three.getVisibility() == View.VISIBLE) {
            return;
        }
        // Both the animator and the music are paused, so elapsed and playback stay in step.
        if (animator_paodao != null && animator_paodao.isRunning()) {
            animator_paodao.pause();
        }
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        // The dialog is built once and reused for every pause.
        if (mPauseDialog == null) {
            mPauseDialog = new DialogFragmentWithConfirm();
            mPauseDialog.setCancel("退出游戏");
            mPauseDialog.setOk("继续游戏");
            mPauseDialog.setMessage("游戏已暂停");
            mPauseDialog.setOnClickCancleListener(this);
            mPauseDialog.setOnClickOkListener(this);
            mPauseDialog.setTag(PAUSE);
        }
        DialogHelp.showPkMasterNetFragmentDialog(mPauseDialog, fragmentManager, PAUSE);
    }

    @Override
    public void onCLickOk(String tag) {
        if (PAUSE.equals(tag)) {
            // Continuing goes through the countdown again instead of resuming at once.
            if (animator_paodao == null || animator_paodao.isPaused()) {
                startTimeAnimation();
            }
        }
    }

    @Override
    public void onClickCancle(String tag) {
        if (PAUSE.equals(tag)) {
            // Quitting from the dialog leaves without opening the result screen.
            gameOver = true;
            stopGame();
            finish();
        }
    }

    private void finishGame() {
        if (gameOver) {
            return;
        }
        // gameOver is set before stopGame, so callbacks that arrive during teardown return early.
        gameOver = true;
        stopGame();
        Bundle bundle = new Bundle();
        bundle.putSerializable("panioMusicBean", panioMusicBean);
        bundle.putInt("gid", gid);
        bundle.putInt("num", score);
        // Seconds are truncated, so an elapsed of 45800 sends 45.
        bundle.putInt("used_time", (int) (elapsed / 1000));
        toActivity(PainoEndActivity.class, bundle);
        finish();
    }

    private void stopGame() {
        if (animator_paodao != null) {
            // Listeners are removed before cancel, because cancel calls onAnimationEnd; with them
            // removed, teardown fires no update or end code.
            animator_paodao.removeAllListeners();
            animator_paodao.removeAllUpdateListeners();
            animator_paodao.cancel();
        }
        if (mediaPlayer != null) {
            try {
                // stop can throw IllegalStateException when the player is in a state that does not
                // allow it; catching the exception still lets release run.
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen mid-round pauses it and shows the dialog, so the song does not play
        // on unseen.
        if (!gameOver && animator_paodao != null && animator_paodao.isRunning()) {
            pauseGame();
        }
    }

    @Override
    protected void onDestroy() {
        // A round still running when the activity is destroyed releases its animator and player
        // without opening the result screen.
        if (!gameOver) {
            gameOver = true;
            stopGame();
        }
        super.onDestroy();
    }
}
