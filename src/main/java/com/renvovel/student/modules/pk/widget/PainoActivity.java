/*
 * Runs a piano rhythm game: a two-row on-screen keyboard of 37 keys and a horizontal track of note
 * blocks that scrolls right to left past a one-note-wide hit region in the middle of the screen.
 * initData reads the launch extras and screen size and derives every size and the track speed,
 * initView lays out the views and starts loading one sound per key, and once the load listener has
 * counted 37 sounds it builds the track and starts a countdown whose end starts the track
 * animator. Each press on the keyboard plays its key's sound and passes its tones value to
 * startScoring, which grades it against the next unplayed note by how much of the note block
 * overlaps the hit region. Pause, resume and restart are coordinated through the flags pauseGame,
 * continueGame, endByhand and finishByHand. When the animator runs to its end with endByhand
 * unset, finishGame hands the score to the result screen.
 */
package com.renvovel.student.modules.pk.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.MotionEventCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.renvovel.student.AppContext;
import com.renvovel.student.R;
import com.renvovel.student.base.StudentBaseActivity;
import com.renvovel.student.common.views.CountDownTimeTextView;
import com.renvovel.student.common.views.CustomToast;
import com.renvovel.student.common.views.DialogFragmentPainoMasterWithPauseConfirm;
import com.renvovel.student.common.views.DialogFragmentPainoMasterWithPauseConfirm2;
import com.renvovel.student.common.views.PainoKeyView;
import com.renvovel.student.interfaces.OnClickCancleListener;
import com.renvovel.student.interfaces.OnClickOkListener;
import com.renvovel.student.modules.pk.bean.PainoKeyBean;
import com.renvovel.student.modules.pk.bean.PainoPaoDaoKeyBean;
import com.renvovel.student.modules.pk.bean.TonesBean;
import com.renvovel.student.utils.DialogHelp;
import com.renvovel.student.utils.DisplayUtil;
import com.renvovel.student.utils.JsonUtils;
import com.renvovel.student.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PainoActivity extends StudentBaseActivity implements View.OnClickListener {

    @Bind(R.id.ll_content)
    FrameLayout ll_content;

    @Bind(R.id.image_cur_paino_key)
    ImageView image_cur_paino_key;

    @Bind(R.id.image_animation_paino_bg)
    ImageView image_animation_paino_bg;

    @Bind(R.id.image_animation_paino_bg_wrong)
    ImageView image_animation_paino_bg_wrong;

    @Bind(R.id.image_animation_zha)
    ImageView image_animation_zha;

    /**
     * The single touch listener for the whole keyboard is set on this layout in initEvent.
     */
    LinearLayout ll_totle_panio;                 //最外层布局

    /**
     * The 11 white keys of a row share the screen width, since white_w is width / 11.
     */
    FrameLayout white_1_1, white_1_2, white_1_3, white_1_4, white_1_5, white_1_6, white_1_7, white_1_8,
            white_1_9, white_1_10, white_1_11;   //第一排白色键

    /**
     * Their beans have row 2, and the touch code adds white_h to their top and bottom before
     * comparing with the touch point, so both rows are tested in the same coordinates.
     */
    FrameLayout white_2_1, white_2_2, white_2_3, white_2_4, white_2_5, white_2_6, white_2_7, white_2_8,
            white_2_9, white_2_10, white_2_11;   //第二排白色键

    /**
     * Sized and placed by blackKeyLocation. These 7 plus the 8 of the second row make up the 15
     * black entries at the head of painoKeyBeenList.
     */
    FrameLayout black_1_1, black_1_2, black_1_3, black_1_4, black_1_5, black_1_6, black_1_7;            //第一排黑色键

    FrameLayout black_2_1, black_2_2, black_2_3, black_2_4, black_2_5, black_2_6, black_2_7, black_2_8; //第二排黑色键

    @Bind(R.id.text_perfect)
    TextView text_perfect;

    @Bind(R.id.text_score)
    TextView text_score;

    @Bind(R.id.image_back)
    ImageView image_back;


    @Bind(R.id.image_pause)
    ImageView image_pause;

    @Bind(R.id.text_three)
    ImageView text_three;

    @Bind(R.id.fl_image_back)
    FrameLayout   fl_image_back;

    @Bind(R.id.fl_image_pause)
    FrameLayout   fl_image_pause;

    /**
     * Parsed from the xmljson extra. It gives the music time that sets the animation length and
     * the note list that initPaodao turns into track blocks.
     */
    TonesBean tonesBean;

    /**
     * Counts down the track duration in whole seconds and is paused, restarted and cleared in step
     * with the track animator.
     */
    @Bind(R.id.tv_timer)
    CountDownTimeTextView tv_timer;

    /**
     * Exit dialog for the back button. It is created once with fixed listeners and reused, so only
     * the first title passed to showPauseDialog is used.
     */
    private DialogFragmentPainoMasterWithPauseConfirm dialogFragmentWithPowerConfirm;
    /**
     * Pause dialog: OK restarts the game for powerNeed power, cancel continues. It is also created
     * once and reused.
     */
    private DialogFragmentPainoMasterWithPauseConfirm2 dialogFragmentWithPowerConfirm2;

    AudioManager mgr;
    /**
     * The bpm, xmljson, piano_id and piano_name strings are copied unchanged into the result
     * screen's bundle by finishGame.
     */
    String bpm;
    String xmljson;
    String piano_id;
    String piano_name;

    /**
     * Holds one loaded sample per key, 37 in all, with up to 37 streams playing at once.
     */
    SoundPool    soundPool;

    /**
     * Track width in px: the distance travelled over the whole animation plus one note width. The
     * animator moves translationX from 0 to minus this value.
     */
    int paodao_width;
    int width;
    int height;

    private int  speed_DP      = 200;          //每拍对应200dp
    private int speed;                         //跑道每秒移动的像素 = speed_DP * bpm 转为px
    /**
     * Set to the JSON music time plus 1000 ms. The extra second matches the 1000 ms that each
     * note's start time is shifted by in initPaodao.
     */
    private long paodao_animation_time;                                        //跑道底部移动时间
    /**
     * Animator position saved when pausing below API 19, where the animator is cancelled instead
     * of paused. The countdown after the pause seeks back to it.
     */
    long CurrentPlayTime;

    /**
     * Screen x of the hit region's left edge. A note's screen x is compared with it both to grade
     * a press and to skip a note that has passed.
     */
    int bitRegionX_left;

    /**
     * Equals bitRegionX_left plus paodao_key_w, so the region is exactly one note wide.
     */
    int bitRegionX_right;

    /**
     * Filled in load order: 15 black keys at indices 0–14, then 22 white keys at 15–36. The
     * ACTION_MOVE code relies on this split.
     */
    List<PainoKeyBean> painoKeyBeenList;      //所有琴键列表
    /**
     * Track notes in JSON order. cur_bit_position indexes the next note that can score.
     */
    List<PainoPaoDaoKeyBean> paoDaoKeyBeanList;

    /**
     * The note last compared in startScoring. setRight marks it as played, so setRight must only
     * run after startScoring has set it.
     */
    PainoPaoDaoKeyBean  curPaoDaoKeyBean;

    int paoDaoKeySize;                        //跑道琴键个数

    float paodao_key_w;                       //跑道琴键的宽
    float paodao_key_h;                       //跑道琴键的长

    /**
     * Marks a key that no finger holds, and is the starting value of the pointer ids.
     */
    private static final int INVALID_ID        = -1;

    private String model;
    private String manufacturer;

    float white_w;                           //白键的宽
    float white_h;                           //白键的长

    float black_w;                           //黑键的宽
    float black_h;                           //黑键的长

    @Bind(R.id.fl_paodao)
    FrameLayout fl_paodao;      //跑道底层view

    /**
     * Set only when the player quits from the exit dialog. It stops onPause from auto-pausing,
     * onStop from hiding the content and finishGame from opening the result screen.
     */
    boolean finishByHand = false;
    /**
     * Touches are ignored until the first track animator has started.
     */
    private boolean startGame    = false;
    /**
     * True from the opening of a pause dialog until the following countdown ends; touches are
     * ignored in between.
     */
    private boolean pauseGame    = false;

    /**
     * Must be an integer string, because restarting parses it with Integer.parseInt.
     */
    private String powerNeed;                      //开始一次游戏需要消耗的体力值

    /**
     * Id of the finger that began the gesture; it is only read while handling its own ACTION_DOWN.
     */
    private int   mActivePointerId    = INVALID_ID;
    private int   mSecondaryPointerId = INVALID_ID;
    private Toast power_toast;

    /**
     * Ids of the fingers currently tracked, each stored as both key and value. ACTION_MOVE tests
     * every one against the keys, ACTION_UP empties the map and ACTION_POINTER_UP removes the id
     * stored on the key it releases.
     */
    private HashMap<Integer, Integer> pointerMap = new HashMap<>();
    private boolean loadSoundSuccess = false;
    /**
     * Counts load callbacks regardless of their status. Reaching 37, one per key, starts the game,
     * and the count is never reset.
     */
    private int     loadSoundNum     = 0;

    /**
     * Index of the next note that can score. It advances on a good hit in setRight or when the
     * update listener finds a note gone past unplayed, and it returns to 0 on restart.
     */
    int cur_bit_position = 0;

    /**
     * Makes the next onAnimationEnd skip finishGame, then clears itself. Resuming a paused
     * animator on API 19 and up clears it too.
     */
    boolean endByhand = false;
    boolean animation_pecfect_running = false;

    /**
     * Grade codes passed to startPecfectAnimation to choose the popup image.
     */
    public int PECFECT = 1;
    public int GREAT   = 2;
    public int MISS    = 3;

    /**
     * Frame animations taken from the view backgrounds in initAnimation and restarted on each hit
     * or miss.
     */
    AnimationDrawable animationRight;
    AnimationDrawable animationWrong;
    AnimationDrawable animationZha;

    /**
     * Null until the first countdown ends. Whether it exists decides if a later countdown resumes
     * it or creates a new one.
     */
    ObjectAnimator animator_paodao;
    Animation      animation_pecfect;
    /**
     * The countdown animation; a pause dialog cancels it while it is running.
     */
    Animation      animation_time;

    /**
     * Repeats of the countdown animation so far; it picks which digit image is shown.
     */
    int  repeatCount          = 0;
    /**
     * Running score: 10 points for a perfect and 7 for a great.
     */
    long my_score;
    /**
     * True while a countdown is on screen. Its end handler acts only while this is still true, so
     * a countdown cancelled by a pause does not start or resume play.
     */
    boolean                   timeAnimationRunning = false;
    /**
     * Tells the countdown's end to resume the paused track instead of starting a new animator.
     */
    boolean                   continueGame = false;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_paino);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Build.MODEL and MANUFACTURER are kept for the device check that recurs in initData,
        // initEvent and both pause dialogs.
        model = Build.MODEL;
        manufacturer = Build.MANUFACTURER;
        // On one specific model and manufacturer pair the window keeps its defaults and the
        // navigation bar stays. Every other device gets a title-less, full-screen, black window
        // with the navigation bar hidden in immersive mode. This runs before super.onCreate
        // because requestWindowFeature only works before any content is set.
        if (!StringUtils.isEmpty(model) && !StringUtils.isEmpty(manufacturer) && model.equals("GT-N7100")
                && manufacturer.equals("samsung")) {
            needHideNAVIGATION = false;
        } else {
            needHideNAVIGATION = true;
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            Window window = getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#000000")));
            WindowManager.LayoutParams attributes = window.getAttributes();
            //隐藏导航栏并进入沉浸模式
            attributes.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE;
            window.setAttributes(attributes);
        }
        super.onCreate(savedInstanceState);
        // The hardware volume keys then adjust the music stream, the same stream the SoundPool
        // plays on.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        mgr = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
    }

    @Override
    public void initData() {
        super.initData();
        powerNeed = AppContext.getInstance().getGoldPowerConfBean().data.conf.game_conf.yishenhanggame_gangqin.physical;
        bpm = this.getIntent().getBundleExtra("bundle").getString("bpm");
        xmljson = this.getIntent().getBundleExtra("bundle").getString("xmljson");
        piano_id = this.getIntent().getBundleExtra("bundle").getString("piano_id");
        piano_name = this.getIntent().getBundleExtra("bundle").getString("panioName");
        tonesBean = JsonUtils.deserialize(xmljson, TonesBean.class);
        // The music time is used as milliseconds: it becomes the animator duration and is divided
        // by 1000 for the timer's seconds.
        paodao_animation_time = tonesBean.getMusictime();
        paodao_animation_time += 1000;

        painoKeyBeenList = new ArrayList<>();
        // SoundPool.Builder only exists from API 21, so older versions use the constructor. Both
        // allow 37 streams, one per key, on the music stream.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            SoundPool.Builder builder = new SoundPool.Builder();
            //设置最大并发流数
            builder.setMaxStreams(37);
            //AudioAttributes是一个封装音频各种属性的方法
            AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
            //设置音频流的合适的属性
            attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
            //加载一个AudioAttributes
            builder.setAudioAttributes(attrBuilder.build());
            soundPool = builder.build();
        } else {
            /**
             * 第一个参数：int maxStreams：SoundPool对象的最大并发流数
             * 第二个参数：int streamType：AudioManager中描述的音频流类型
             *第三个参数：int srcQuality：采样率转换器的质量。 目前没有效果。 使用0作为默认值
             */
            soundPool = new SoundPool(37, AudioManager.STREAM_MUSIC, 5);
        }


        // On the one device pair the status bar stays visible, so its height is subtracted from
        // the space the keyboard and track are laid out in.
        if (StringUtils.isEmpty(model) || StringUtils.isEmpty(manufacturer) || !model.equals("GT-N7100") || !manufacturer.equals("samsung")) {
            height = DisplayUtil.getHeightInPx(this);
        } else {
            height = DisplayUtil.getHeightInPx(this) - DisplayUtil.getStatusHeight(this);          //适配三星Note2时状态栏占用像素的情况
        }

        width = DisplayUtil.getWDpi(this);

        // Worked example: a width of 1100 px gives white_w 100, black_w 66.67 and black_h half of
        // white_h. Black keys are therefore two thirds as wide and half as tall as white keys.
        white_w = width / 11.0f;
        white_h = height * 0.3043478f;

        black_w = white_w * 2 / 3f;
        black_h = white_h / 2;

        // A parsed bpm of 0 becomes 1 so the track always moves. The local bpm hides the String
        // field, which keeps the raw text for finishGame. Example: "1.5" gives dp2px(300), used as
        // pixels per second.
        float f_bpm = StringUtils.parseFloat(bpm);
        float bpm = f_bpm == 0 ? 1 : f_bpm;
        speed = DisplayUtil.dp2px(this, bpm * speed_DP);
    }

    @Override
    public void initView() {
        super.initView();
        power_toast = CustomToast.getToast(this, "体力不足哟!");
        ll_totle_panio = (LinearLayout) findViewById(R.id.ll_totle_panio);
        white_1_1 = (FrameLayout) findViewById(R.id.white_1_1);
        white_1_2 = (FrameLayout) findViewById(R.id.white_1_2);
        white_1_3 = (FrameLayout) findViewById(R.id.white_1_3);
        white_1_4 = (FrameLayout) findViewById(R.id.white_1_4);
        white_1_5 = (FrameLayout) findViewById(R.id.white_1_5);
        white_1_6 = (FrameLayout) findViewById(R.id.white_1_6);
        white_1_7 = (FrameLayout) findViewById(R.id.white_1_7);
        white_1_8 = (FrameLayout) findViewById(R.id.white_1_8);
        white_1_9 = (FrameLayout) findViewById(R.id.white_1_9);
        white_1_10 = (FrameLayout) findViewById(R.id.white_1_10);
        white_1_11 = (FrameLayout) findViewById(R.id.white_1_11);

        white_2_1 = (FrameLayout) findViewById(R.id.white_2_1);
        white_2_2 = (FrameLayout) findViewById(R.id.white_2_2);
        white_2_3 = (FrameLayout) findViewById(R.id.white_2_3);
        white_2_4 = (FrameLayout) findViewById(R.id.white_2_4);
        white_2_5 = (FrameLayout) findViewById(R.id.white_2_5);
        white_2_6 = (FrameLayout) findViewById(R.id.white_2_6);
        white_2_7 = (FrameLayout) findViewById(R.id.white_2_7);
        white_2_8 = (FrameLayout) findViewById(R.id.white_2_8);
        white_2_9 = (FrameLayout) findViewById(R.id.white_2_9);
        white_2_10 = (FrameLayout) findViewById(R.id.white_2_10);
        white_2_11 = (FrameLayout) findViewById(R.id.white_2_11);

        black_1_1 = (FrameLayout) findViewById(R.id.black_1_1);
        black_1_2 = (FrameLayout) findViewById(R.id.black_1_2);
        black_1_3 = (FrameLayout) findViewById(R.id.black_1_3);
        black_1_4 = (FrameLayout) findViewById(R.id.black_1_4);
        black_1_5 = (FrameLayout) findViewById(R.id.black_1_5);
        black_1_6 = (FrameLayout) findViewById(R.id.black_1_6);
        black_1_7 = (FrameLayout) findViewById(R.id.black_1_7);

        black_2_1 = (FrameLayout) findViewById(R.id.black_2_1);
        black_2_2 = (FrameLayout) findViewById(R.id.black_2_2);
        black_2_3 = (FrameLayout) findViewById(R.id.black_2_3);
        black_2_4 = (FrameLayout) findViewById(R.id.black_2_4);
        black_2_5 = (FrameLayout) findViewById(R.id.black_2_5);
        black_2_6 = (FrameLayout) findViewById(R.id.black_2_6);
        black_2_7 = (FrameLayout) findViewById(R.id.black_2_7);
        black_2_8 = (FrameLayout) findViewById(R.id.black_2_8);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) image_cur_paino_key.getLayoutParams();
        // The hit-region image is height × 45/230 plus 6 dp of border, and its width follows a
        // fixed aspect ratio. For example, a height of 690 px gives 135 px plus 6 dp.
        layoutParams.height = (int) (height * (45f / 230f) + DisplayUtil.dp2px(this, 6));
        layoutParams.width = (int) (layoutParams.height * 0.7887324f);

        RelativeLayout.LayoutParams layoutParams_zha = (RelativeLayout.LayoutParams) image_animation_zha.getLayoutParams();
        // The burst image is twice the note height (90/230 of the screen height) with its width in
        // a fixed ratio.
        layoutParams_zha.height = (int) (height * (90f / 230f));
        layoutParams_zha.width = (int) (layoutParams_zha.height * 1.1015625f);

        // A track note block is height × 45/230 tall and 106/136 of that wide. A height of 690
        // gives 135 px by 105.2, truncated to 105.
        paodao_key_h = (int) (height * (45f / 230f));
        paodao_key_w = (int) (paodao_key_h * (106f / 136f));

        RelativeLayout.LayoutParams layoutParams_bgRight = (RelativeLayout.LayoutParams) image_animation_paino_bg.getLayoutParams();
        // Both feedback backgrounds are the hit image width minus its 6 dp border, so they line up
        // with a note block.
        layoutParams_bgRight.width = layoutParams.width - DisplayUtil.dp2px(this, 6);

        RelativeLayout.LayoutParams layoutParams_bgWrong = (RelativeLayout.LayoutParams) image_animation_paino_bg_wrong.getLayoutParams();
        layoutParams_bgWrong.width = layoutParams.width - DisplayUtil.dp2px(this, 6);

        LinearLayout.LayoutParams layoutParams_paodao = (LinearLayout.LayoutParams) fl_paodao.getLayoutParams();
        // Placing the track's left edge half a note left of the screen centre makes the hit region
        // a note-wide band in the middle. With width 1100 and a note 105 wide: left 497, right
        // 602.
        layoutParams_paodao.leftMargin = (int) (width / 2f - paodao_key_w / 2);
        bitRegionX_left = layoutParams_paodao.leftMargin;
        bitRegionX_right = (int) (layoutParams_paodao.leftMargin + paodao_key_w);

        // Worked example: speed 300 px/s and a duration of 61000 ms give 18300 + 105 = 18405 px.
        layoutParams_paodao.width = (int) (speed * paodao_animation_time / 1000 + paodao_key_w);
        paodao_width = layoutParams_paodao.width;


        // The timer shows the duration truncated to whole seconds; 61000 ms shows 61.
        tv_timer.setTime((int) (paodao_animation_time / 1000f));
        // Needs white_w, black_w and black_h from initData.
        blackKeyLocation();

        // The progress dialog stays up until the load listener has counted all 37 sounds. The key
        // beans and sound loads are created in MusicLoadAsy.
        showProgress(false, this.getResources().getString(R.string.waiting_moment));
        new MusicLoadAsy().execute();

    }

    /**
     * Builds the 22 white key beans and appends them after the black ones. Each bean pairs a key
     * view, a tones value, a SoundPool sample id and an id string. White beans never set
     * key_color, so the white branches of the touch handler depend on PainoKeyBean's default being
     * 1. Row-two beans set row to 2 to get the white_h offset in hit testing.
     */
    private void initWhiteKey() {
        PainoKeyBean mPainoKeyBean_1_1 = new PainoKeyBean();
        PainoKeyBean mPainoKeyBean_1_2 = new PainoKeyBean();
        PainoKeyBean mPainoKeyBean_1_3 = new PainoKeyBean();
        PainoKeyBean mPainoKeyBean_1_4 = new PainoKeyBean();
        PainoKeyBean mPainoKeyBean_1_5 = new PainoKeyBean();
        PainoKeyBean mPainoKeyBean_1_6 = new PainoKeyBean();
        PainoKeyBean mPainoKeyBean_1_7 = new PainoKeyBean();
        PainoKeyBean mPainoKeyBean_1_8 = new PainoKeyBean();
        PainoKeyBean mPainoKeyBean_1_9 = new PainoKeyBean();
        PainoKeyBean mPainoKeyBean_1_10 = new PainoKeyBean();
        PainoKeyBean mPainoKeyBean_1_11 = new PainoKeyBean();

        mPainoKeyBean_1_1.paino_key = white_1_1;
        mPainoKeyBean_1_2.paino_key = white_1_2;
        mPainoKeyBean_1_3.paino_key = white_1_3;
        mPainoKeyBean_1_4.paino_key = white_1_4;
        mPainoKeyBean_1_5.paino_key = white_1_5;
        mPainoKeyBean_1_6.paino_key = white_1_6;
        mPainoKeyBean_1_7.paino_key = white_1_7;
        mPainoKeyBean_1_8.paino_key = white_1_8;
        mPainoKeyBean_1_9.paino_key = white_1_9;
        mPainoKeyBean_1_10.paino_key = white_1_10;
        mPainoKeyBean_1_11.paino_key = white_1_11;

        // These tones values are what startScoring compares with each track note's tones. A key
        // scores only when its value equals that of the note in the hit region.
        mPainoKeyBean_1_1.tones = 60;
        mPainoKeyBean_1_2.tones = 62;
        mPainoKeyBean_1_3.tones = 64;
        mPainoKeyBean_1_4.tones = 65;
        mPainoKeyBean_1_5.tones = 67;
        mPainoKeyBean_1_6.tones = 69;
        mPainoKeyBean_1_7.tones = 71;
        mPainoKeyBean_1_8.tones = 72;
        mPainoKeyBean_1_9.tones = 36;
        mPainoKeyBean_1_10.tones = 38;
        mPainoKeyBean_1_11.tones = 40;

        // load returns a sample id at once, but the sound only becomes playable after its load
        // callback, which initEvent counts.
        mPainoKeyBean_1_1.music_res = soundPool.load(this, R.raw.paino_high_1, 1);
        mPainoKeyBean_1_2.music_res = soundPool.load(this, R.raw.paino_high_2, 1);
        mPainoKeyBean_1_3.music_res = soundPool.load(this, R.raw.paino_high_3, 1);
        mPainoKeyBean_1_4.music_res = soundPool.load(this, R.raw.paino_high_4, 1);
        mPainoKeyBean_1_5.music_res = soundPool.load(this, R.raw.paino_high_5, 1);
        mPainoKeyBean_1_6.music_res = soundPool.load(this, R.raw.paino_high_6, 1);
        mPainoKeyBean_1_7.music_res = soundPool.load(this, R.raw.paino_high_7, 1);
        mPainoKeyBean_1_8.music_res = soundPool.load(this, R.raw.paino_super_low_1, 1);
        mPainoKeyBean_1_9.music_res = soundPool.load(this, R.raw.paino_low_1, 1);
        mPainoKeyBean_1_10.music_res = soundPool.load(this, R.raw.paino_low_2, 1);
        mPainoKeyBean_1_11.music_res = soundPool.load(this, R.raw.paino_low_3, 1);

        mPainoKeyBean_1_1.paino_key_id = "white_1_1";
        mPainoKeyBean_1_2.paino_key_id = "white_1_2";
        mPainoKeyBean_1_3.paino_key_id = "white_1_3";
        mPainoKeyBean_1_4.paino_key_id = "white_1_4";
        mPainoKeyBean_1_5.paino_key_id = "white_1_5";
        mPainoKeyBean_1_6.paino_key_id = "white_1_6";
        mPainoKeyBean_1_7.paino_key_id = "white_1_7";
        mPainoKeyBean_1_8.paino_key_id = "white_1_8";
        mPainoKeyBean_1_9.paino_key_id = "white_1_9";
        mPainoKeyBean_1_10.paino_key_id = "white_1_10";
        mPainoKeyBean_1_11.paino_key_id = "white_1_11";

        // These 11 beans fill indices 15–25, right after the 15 black beans, and row two fills
        // 26–36. The index ranges in ACTION_MOVE depend on this order.
        painoKeyBeenList.add(mPainoKeyBean_1_1);
        painoKeyBeenList.add(mPainoKeyBean_1_2);
        painoKeyBeenList.add(mPainoKeyBean_1_3);
        painoKeyBeenList.add(mPainoKeyBean_1_4);
        painoKeyBeenList.add(mPainoKeyBean_1_5);
        painoKeyBeenList.add(mPainoKeyBean_1_6);
        painoKeyBeenList.add(mPainoKeyBean_1_7);
        painoKeyBeenList.add(mPainoKeyBean_1_8);
        painoKeyBeenList.add(mPainoKeyBean_1_9);
        painoKeyBeenList.add(mPainoKeyBean_1_10);
        painoKeyBeenList.add(mPainoKeyBean_1_11);

        PainoKeyBean mPainoKeyBean_2_1 = new PainoKeyBean();
        PainoKeyBean mPainoKeyBean_2_2 = new PainoKeyBean();
        PainoKeyBean mPainoKeyBean_2_3 = new PainoKeyBean();
        PainoKeyBean mPainoKeyBean_2_4 = new PainoKeyBean();
        PainoKeyBean mPainoKeyBean_2_5 = new PainoKeyBean();
        PainoKeyBean mPainoKeyBean_2_6 = new PainoKeyBean();
        PainoKeyBean mPainoKeyBean_2_7 = new PainoKeyBean();
        PainoKeyBean mPainoKeyBean_2_8 = new PainoKeyBean();
        PainoKeyBean mPainoKeyBean_2_9 = new PainoKeyBean();
        PainoKeyBean mPainoKeyBean_2_10 = new PainoKeyBean();
        PainoKeyBean mPainoKeyBean_2_11 = new PainoKeyBean();

        mPainoKeyBean_2_1.music_res = soundPool.load(this, R.raw.paino_low_4, 1);
        mPainoKeyBean_2_2.music_res = soundPool.load(this, R.raw.paino_low_5, 1);
        mPainoKeyBean_2_3.music_res = soundPool.load(this, R.raw.paino_low_6, 1);
        mPainoKeyBean_2_4.music_res = soundPool.load(this, R.raw.paino_low_7, 1);
        mPainoKeyBean_2_5.music_res = soundPool.load(this, R.raw.paino_1, 1);
        mPainoKeyBean_2_6.music_res = soundPool.load(this, R.raw.paino_2, 1);
        mPainoKeyBean_2_7.music_res = soundPool.load(this, R.raw.paino_3, 1);
        mPainoKeyBean_2_8.music_res = soundPool.load(this, R.raw.paino_4, 1);
        mPainoKeyBean_2_9.music_res = soundPool.load(this, R.raw.paino_5, 1);
        mPainoKeyBean_2_10.music_res = soundPool.load(this, R.raw.paino_6, 1);
        mPainoKeyBean_2_11.music_res = soundPool.load(this, R.raw.paino_7, 1);

        mPainoKeyBean_2_1.row = 2;
        mPainoKeyBean_2_2.row = 2;
        mPainoKeyBean_2_3.row = 2;
        mPainoKeyBean_2_4.row = 2;
        mPainoKeyBean_2_5.row = 2;
        mPainoKeyBean_2_6.row = 2;
        mPainoKeyBean_2_7.row = 2;
        mPainoKeyBean_2_8.row = 2;
        mPainoKeyBean_2_9.row = 2;
        mPainoKeyBean_2_10.row = 2;
        mPainoKeyBean_2_11.row = 2;

        mPainoKeyBean_2_1.tones = 41;
        mPainoKeyBean_2_2.tones = 43;
        mPainoKeyBean_2_3.tones = 45;
        mPainoKeyBean_2_4.tones = 47;
        mPainoKeyBean_2_5.tones = 48;
        mPainoKeyBean_2_6.tones = 50;
        mPainoKeyBean_2_7.tones = 52;
        mPainoKeyBean_2_8.tones = 53;
        mPainoKeyBean_2_9.tones = 55;
        mPainoKeyBean_2_10.tones = 57;
        mPainoKeyBean_2_11.tones = 59;

        mPainoKeyBean_2_1.paino_key = white_2_1;
        mPainoKeyBean_2_2.paino_key = white_2_2;
        mPainoKeyBean_2_3.paino_key = white_2_3;
        mPainoKeyBean_2_4.paino_key = white_2_4;
        mPainoKeyBean_2_5.paino_key = white_2_5;
        mPainoKeyBean_2_6.paino_key = white_2_6;
        mPainoKeyBean_2_7.paino_key = white_2_7;
        mPainoKeyBean_2_8.paino_key = white_2_8;
        mPainoKeyBean_2_9.paino_key = white_2_9;
        mPainoKeyBean_2_10.paino_key = white_2_10;
        mPainoKeyBean_2_11.paino_key = white_2_11;

        mPainoKeyBean_2_1.paino_key_id = "white_2_1";
        mPainoKeyBean_2_2.paino_key_id = "white_2_2";
        mPainoKeyBean_2_3.paino_key_id = "white_2_3";
        mPainoKeyBean_2_4.paino_key_id = "white_2_4";
        mPainoKeyBean_2_5.paino_key_id = "white_2_5";
        mPainoKeyBean_2_6.paino_key_id = "white_2_6";
        mPainoKeyBean_2_7.paino_key_id = "white_2_7";
        mPainoKeyBean_2_8.paino_key_id = "white_2_8";
        mPainoKeyBean_2_9.paino_key_id = "white_2_9";
        mPainoKeyBean_2_10.paino_key_id = "white_2_10";
        mPainoKeyBean_2_11.paino_key_id = "white_2_11";

        painoKeyBeenList.add(mPainoKeyBean_2_1);
        painoKeyBeenList.add(mPainoKeyBean_2_2);
        painoKeyBeenList.add(mPainoKeyBean_2_3);
        painoKeyBeenList.add(mPainoKeyBean_2_4);
        painoKeyBeenList.add(mPainoKeyBean_2_5);
        painoKeyBeenList.add(mPainoKeyBean_2_6);
        painoKeyBeenList.add(mPainoKeyBean_2_7);
        painoKeyBeenList.add(mPainoKeyBean_2_8);
        painoKeyBeenList.add(mPainoKeyBean_2_9);
        painoKeyBeenList.add(mPainoKeyBean_2_10);
        painoKeyBeenList.add(mPainoKeyBean_2_11);
    }

    /**
     * Builds the 15 black key beans with key_color 2. It must run before initWhiteKey, because
     * ACTION_MOVE treats indices 0–14 of painoKeyBeenList as black keys and tests them first.
     */
    private void initBlackKey() {
        PainoKeyBean mPainoKeyBean_1_1 = new PainoKeyBean();
        PainoKeyBean mPainoKeyBean_1_2 = new PainoKeyBean();
        PainoKeyBean mPainoKeyBean_1_3 = new PainoKeyBean();
        PainoKeyBean mPainoKeyBean_1_4 = new PainoKeyBean();
        PainoKeyBean mPainoKeyBean_1_5 = new PainoKeyBean();
        PainoKeyBean mPainoKeyBean_1_6 = new PainoKeyBean();
        PainoKeyBean mPainoKeyBean_1_7 = new PainoKeyBean();

        mPainoKeyBean_1_1.paino_key = black_1_1;
        mPainoKeyBean_1_2.paino_key = black_1_2;
        mPainoKeyBean_1_3.paino_key = black_1_3;
        mPainoKeyBean_1_4.paino_key = black_1_4;
        mPainoKeyBean_1_5.paino_key = black_1_5;
        mPainoKeyBean_1_6.paino_key = black_1_6;
        mPainoKeyBean_1_7.paino_key = black_1_7;

        // Any key_color other than 1 makes the touch handler use the black pressed and released
        // images instead of the gray and white colors.
        mPainoKeyBean_1_1.key_color = 2;
        mPainoKeyBean_1_2.key_color = 2;
        mPainoKeyBean_1_3.key_color = 2;
        mPainoKeyBean_1_4.key_color = 2;
        mPainoKeyBean_1_5.key_color = 2;
        mPainoKeyBean_1_6.key_color = 2;
        mPainoKeyBean_1_7.key_color = 2;

        mPainoKeyBean_1_1.tones = 61;
        mPainoKeyBean_1_2.tones = 63;
        mPainoKeyBean_1_3.tones = 66;
        mPainoKeyBean_1_4.tones = 68;
        mPainoKeyBean_1_5.tones = 70;
        mPainoKeyBean_1_6.tones = 37;
        mPainoKeyBean_1_7.tones = 39;

        mPainoKeyBean_1_1.paino_key_id = "black_1_1";
        mPainoKeyBean_1_2.paino_key_id = "black_1_2";
        mPainoKeyBean_1_3.paino_key_id = "black_1_3";
        mPainoKeyBean_1_4.paino_key_id = "black_1_4";
        mPainoKeyBean_1_5.paino_key_id = "black_1_5";
        mPainoKeyBean_1_6.paino_key_id = "black_1_6";
        mPainoKeyBean_1_7.paino_key_id = "black_1_7";

        mPainoKeyBean_1_1.music_res = soundPool.load(this, R.raw.paino_high_up_1, 1);
        mPainoKeyBean_1_2.music_res = soundPool.load(this, R.raw.paino_high_up_2, 1);
        mPainoKeyBean_1_3.music_res = soundPool.load(this, R.raw.paino_high_up_4, 1);
        mPainoKeyBean_1_4.music_res = soundPool.load(this, R.raw.paino_high_up_5, 1);
        mPainoKeyBean_1_5.music_res = soundPool.load(this, R.raw.paino_high_up_6, 1);
        mPainoKeyBean_1_6.music_res = soundPool.load(this, R.raw.paino_low_up_1, 1);
        mPainoKeyBean_1_7.music_res = soundPool.load(this, R.raw.paino_low_up_2, 1);

        painoKeyBeenList.add(mPainoKeyBean_1_1);
        painoKeyBeenList.add(mPainoKeyBean_1_2);
        painoKeyBeenList.add(mPainoKeyBean_1_3);
        painoKeyBeenList.add(mPainoKeyBean_1_4);
        painoKeyBeenList.add(mPainoKeyBean_1_5);
        painoKeyBeenList.add(mPainoKeyBean_1_6);
        painoKeyBeenList.add(mPainoKeyBean_1_7);

        PainoKeyBean mPainoKeyBean_2_1 = new PainoKeyBean();
        PainoKeyBean mPainoKeyBean_2_2 = new PainoKeyBean();
        PainoKeyBean mPainoKeyBean_2_3 = new PainoKeyBean();
        PainoKeyBean mPainoKeyBean_2_4 = new PainoKeyBean();
        PainoKeyBean mPainoKeyBean_2_5 = new PainoKeyBean();
        PainoKeyBean mPainoKeyBean_2_6 = new PainoKeyBean();
        PainoKeyBean mPainoKeyBean_2_7 = new PainoKeyBean();
        PainoKeyBean mPainoKeyBean_2_8 = new PainoKeyBean();

        mPainoKeyBean_2_1.paino_key = black_2_1;
        mPainoKeyBean_2_2.paino_key = black_2_2;
        mPainoKeyBean_2_3.paino_key = black_2_3;
        mPainoKeyBean_2_4.paino_key = black_2_4;
        mPainoKeyBean_2_5.paino_key = black_2_5;
        mPainoKeyBean_2_6.paino_key = black_2_6;
        mPainoKeyBean_2_7.paino_key = black_2_7;
        mPainoKeyBean_2_8.paino_key = black_2_8;

        mPainoKeyBean_2_1.key_color = 2;
        mPainoKeyBean_2_2.key_color = 2;
        mPainoKeyBean_2_3.key_color = 2;
        mPainoKeyBean_2_4.key_color = 2;
        mPainoKeyBean_2_5.key_color = 2;
        mPainoKeyBean_2_6.key_color = 2;
        mPainoKeyBean_2_7.key_color = 2;
        mPainoKeyBean_2_8.key_color = 2;

        mPainoKeyBean_2_1.row = 2;
        mPainoKeyBean_2_2.row = 2;
        mPainoKeyBean_2_3.row = 2;
        mPainoKeyBean_2_4.row = 2;
        mPainoKeyBean_2_5.row = 2;
        mPainoKeyBean_2_6.row = 2;
        mPainoKeyBean_2_7.row = 2;
        mPainoKeyBean_2_8.row = 2;

        mPainoKeyBean_2_1.tones = 42;
        mPainoKeyBean_2_2.tones = 44;
        mPainoKeyBean_2_3.tones = 46;
        mPainoKeyBean_2_4.tones = 49;
        mPainoKeyBean_2_5.tones = 51;
        mPainoKeyBean_2_6.tones = 54;
        mPainoKeyBean_2_7.tones = 56;
        mPainoKeyBean_2_8.tones = 58;

        mPainoKeyBean_2_1.paino_key_id = "black_2_1";
        mPainoKeyBean_2_2.paino_key_id = "black_2_2";
        mPainoKeyBean_2_3.paino_key_id = "black_2_3";
        mPainoKeyBean_2_4.paino_key_id = "black_2_4";
        mPainoKeyBean_2_5.paino_key_id = "black_2_5";
        mPainoKeyBean_2_6.paino_key_id = "black_2_6";
        mPainoKeyBean_2_7.paino_key_id = "black_2_7";
        mPainoKeyBean_2_8.paino_key_id = "black_2_8";

        mPainoKeyBean_2_1.music_res = soundPool.load(this, R.raw.paino_low_up_4, 1);
        mPainoKeyBean_2_2.music_res = soundPool.load(this, R.raw.paino_low_up_5, 1);
        mPainoKeyBean_2_3.music_res = soundPool.load(this, R.raw.paino_low_up_6, 1);
        mPainoKeyBean_2_4.music_res = soundPool.load(this, R.raw.paino_up_1, 1);
        mPainoKeyBean_2_5.music_res = soundPool.load(this, R.raw.paino_up_2, 1);
        mPainoKeyBean_2_6.music_res = soundPool.load(this, R.raw.paino_up_4, 1);
        mPainoKeyBean_2_7.music_res = soundPool.load(this, R.raw.paino_up_5, 1);
        mPainoKeyBean_2_8.music_res = soundPool.load(this, R.raw.paino_up_6, 1);

        painoKeyBeenList.add(mPainoKeyBean_2_1);
        painoKeyBeenList.add(mPainoKeyBean_2_2);
        painoKeyBeenList.add(mPainoKeyBean_2_3);
        painoKeyBeenList.add(mPainoKeyBean_2_4);
        painoKeyBeenList.add(mPainoKeyBean_2_5);
        painoKeyBeenList.add(mPainoKeyBean_2_6);
        painoKeyBeenList.add(mPainoKeyBean_2_7);
        painoKeyBeenList.add(mPainoKeyBean_2_8);
    }

    /**
     * Centres each black key over a boundary between two white keys: leftMargin = n × white_w −
     * black_w / 2. With white_w 100 and black_w 66.67, boundary 1 gives 66 px. Row one uses
     * boundaries 1, 2, 4, 5, 6, 9 and 10; row two uses 1, 2, 3, 5, 6, 8, 9 and 10. Every key gets
     * the same width and height.
     */
    private void blackKeyLocation() {
        FrameLayout.LayoutParams layoutParams_1_1 = (FrameLayout.LayoutParams) black_1_1.getLayoutParams();
        layoutParams_1_1.width = (int) black_w;
        layoutParams_1_1.height = (int) black_h;
        layoutParams_1_1.leftMargin = (int) (white_w - black_w / 2);

        FrameLayout.LayoutParams layoutParams_1_2 = (FrameLayout.LayoutParams) black_1_2.getLayoutParams();
        layoutParams_1_2.width = (int) black_w;
        layoutParams_1_2.height = (int) black_h;
        layoutParams_1_2.leftMargin = (int) (white_w * 2 - black_w / 2);

        FrameLayout.LayoutParams layoutParams_1_3 = (FrameLayout.LayoutParams) black_1_3.getLayoutParams();
        layoutParams_1_3.width = (int) black_w;
        layoutParams_1_3.height = (int) black_h;
        layoutParams_1_3.leftMargin = (int) (white_w * 4f - black_w / 2);

        FrameLayout.LayoutParams layoutParams_1_4 = (FrameLayout.LayoutParams) black_1_4.getLayoutParams();
        layoutParams_1_4.width = (int) black_w;
        layoutParams_1_4.height = (int) black_h;
        layoutParams_1_4.leftMargin = (int) (white_w * 5 - black_w / 2);

        FrameLayout.LayoutParams layoutParams_1_5 = (FrameLayout.LayoutParams) black_1_5.getLayoutParams();
        layoutParams_1_5.width = (int) black_w;
        layoutParams_1_5.height = (int) black_h;
        layoutParams_1_5.leftMargin = (int) (white_w * 6 - black_w / 2);

        FrameLayout.LayoutParams layoutParams_1_6 = (FrameLayout.LayoutParams) black_1_6.getLayoutParams();
        layoutParams_1_6.width = (int) black_w;
        layoutParams_1_6.height = (int) black_h;
        layoutParams_1_6.leftMargin = (int) (white_w * 9 - black_w / 2);

        FrameLayout.LayoutParams layoutParams_1_7 = (FrameLayout.LayoutParams) black_1_7.getLayoutParams();
        layoutParams_1_7.width = (int) black_w;
        layoutParams_1_7.height = (int) black_h;
        layoutParams_1_7.leftMargin = (int) (white_w * 10 - black_w / 2);

        FrameLayout.LayoutParams layoutParams_2_1 = (FrameLayout.LayoutParams) black_2_1.getLayoutParams();
        layoutParams_2_1.width = (int) black_w;
        layoutParams_2_1.height = (int) black_h;
        layoutParams_2_1.leftMargin = (int) (white_w - black_w / 2);

        FrameLayout.LayoutParams layoutParams_2_2 = (FrameLayout.LayoutParams) black_2_2.getLayoutParams();
        layoutParams_2_2.width = (int) black_w;
        layoutParams_2_2.height = (int) black_h;
        layoutParams_2_2.leftMargin = (int) (white_w * 2 - black_w / 2);

        FrameLayout.LayoutParams layoutParams_2_3 = (FrameLayout.LayoutParams) black_2_3.getLayoutParams();
        layoutParams_2_3.width = (int) black_w;
        layoutParams_2_3.height = (int) black_h;
        layoutParams_2_3.leftMargin = (int) (white_w * 3 - black_w / 2);

        FrameLayout.LayoutParams layoutParams_2_4 = (FrameLayout.LayoutParams) black_2_4.getLayoutParams();
        layoutParams_2_4.width = (int) black_w;
        layoutParams_2_4.height = (int) black_h;
        layoutParams_2_4.leftMargin = (int) (white_w * 5 - black_w / 2);

        FrameLayout.LayoutParams layoutParams_2_5 = (FrameLayout.LayoutParams) black_2_5.getLayoutParams();
        layoutParams_2_5.width = (int) black_w;
        layoutParams_2_5.height = (int) black_h;
        layoutParams_2_5.leftMargin = (int) (white_w * 6 - black_w / 2);

        FrameLayout.LayoutParams layoutParams_2_6 = (FrameLayout.LayoutParams) black_2_6.getLayoutParams();
        layoutParams_2_6.width = (int) black_w;
        layoutParams_2_6.height = (int) black_h;
        layoutParams_2_6.leftMargin = (int) (white_w * 8 - black_w / 2);

        FrameLayout.LayoutParams layoutParams_2_7 = (FrameLayout.LayoutParams) black_2_7.getLayoutParams();
        layoutParams_2_7.width = (int) black_w;
        layoutParams_2_7.height = (int) black_h;
        layoutParams_2_7.leftMargin = (int) (white_w * 9 - black_w / 2);

        FrameLayout.LayoutParams layoutParams_2_8 = (FrameLayout.LayoutParams) black_2_8.getLayoutParams();
        layoutParams_2_8.width = (int) black_w;
        layoutParams_2_8.height = (int) black_h;
        layoutParams_2_8.leftMargin = (int) (white_w * 10 - black_w / 2);
    }

    @Override
    public void initPresenter() {

    }

    /**
     * Wires the sound-load listener that starts the game, the system-bar re-hiding, the pause and
     * exit buttons, and the multi-touch keyboard handler.
     */
    @Override
    public void initEvent() {
        // SoundPool加载完毕监听，每加载一个音频都会回调一次
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                Log.e("sampleId", "" + sampleId);
                loadSoundNum++;
                if (loadSoundNum == 37) {
                    //说明全部加载完毕
                    loadSoundSuccess = true;
                    hideProgress();
                    initAnimation();
                    initPaodao();
                    startTimeAnimation();
                }
            }
        });

        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                // Whenever the system bars change visibility they are hidden again, except on the
                // one device pair. Below API 19 a fixed flag value is used. From 19 the sticky
                // immersive flags keep the bars hidden after a swipe briefly reveals them.
                if (StringUtils.isEmpty(model) || StringUtils.isEmpty(manufacturer) || !model.equals("GT-N7100") || !manufacturer.equals("samsung")) {
                    // 系统栏状态变化时重新隐藏系统栏
                    int pro_int;
                    pro_int = 5894;
                    if (android.os.Build.VERSION.SDK_INT < 19) {
                        pro_int = 1799;
                    } else {
                        pro_int = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                                | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                    }

                    getWindow().getDecorView().setSystemUiVisibility(pro_int);
                }

            }
        });

        // Opens the pause dialog; it is also triggered from onPause.
        fl_image_pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPauseDialog2("暂停中");
            }
        });

        // Opens the exit dialog; onBackPressed clicks this while it is enabled.
        fl_image_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPauseDialog("是否退出游戏？");
            }
        });

        ll_totle_panio.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!startGame || pauseGame) {
                    return true;
                }
                final int action = MotionEventCompat.getActionMasked(event);

                float x;
                float y;
                int pointerIndex;

                switch (action) {
                    // First finger down: presses the first key in list order whose bounds hold the
                    // point and that is not already pressed. Black keys come first in the list, so
                    // where a black key overlaps a white key the black key wins. The break stops
                    // one touch from pressing two keys.
                    case MotionEvent.ACTION_DOWN: {
                        pointerIndex = event.getActionIndex();
                        mActivePointerId = event.getPointerId(pointerIndex);
                        pointerMap.put(mActivePointerId, mActivePointerId);

                        x = event.getX(pointerIndex);
                        y = event.getY(pointerIndex);

                        for (PainoKeyBean mPainoKeyBean : painoKeyBeenList) {
                            int l = mPainoKeyBean.paino_key.getLeft();
                            int t = mPainoKeyBean.paino_key.getTop();
                            int r = mPainoKeyBean.paino_key.getRight();
                            int b = mPainoKeyBean.paino_key.getBottom();

                            // Adding white_h places row-two bounds below row one in the same
                            // coordinates as the touch point. Without it, row-two keys would
                            // answer to touches on row one.
                            if (mPainoKeyBean.row == 2) {
                                t += white_h;
                                b += white_h;
                            }

                            // The comparisons are strict, so a point exactly on a key edge hits no
                            // key.
                            if (x > l && x < r && y > t && y < b && !mPainoKeyBean.ispressed) {
                                if (mPainoKeyBean.key_color == 1) {
                                    mPainoKeyBean.paino_key.setBackgroundColor(Color.parseColor("#c8c8c8"));
                                } else {
                                    mPainoKeyBean.paino_key.setBackgroundResource(R.mipmap.image_black_key_press);
                                }
                                mPainoKeyBean.ispressed = true;
                                mPainoKeyBean.pointer_index = mActivePointerId;
                                soundPool.play(mPainoKeyBean.music_res, 1.0f, 1.0f, 1, 0, 1.0f);
                                // Every new press is scored. A wrong tone shows a miss but leaves
                                // cur_bit_position alone, so the same note can still be hit.
                                startScoring(mPainoKeyBean.tones);
                                break;
                            }
                        }

                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        // For each tracked finger, releases the keys it held but has left and
                        // presses and plays any key it has newly entered. Black keys (indices
                        // 0–14) are handled first. When the finger is over any black key, its
                        // white keys are released and white keys are not tested, so sliding onto a
                        // black key never also sounds the white key below.
                        for (Map.Entry<Integer, Integer> entry : pointerMap.entrySet()) {
                            int keyIndex_ = entry.getKey();
                            int pointerIndex_ = MotionEventCompat.findPointerIndex(event, keyIndex_);
                            float x_ = 0;
                            float y_ = 0;

                            // findPointerIndex gives −1 for an id missing from this event. x_ and
                            // y_ then stay 0, which lies outside every key's strict bounds, so
                            // keys held by that id are released.
                            if (event.getPointerCount() > 0 && pointerIndex_ >= 0 && pointerIndex_ < event.getPointerCount()) {
                                x_ = MotionEventCompat.getX(event, pointerIndex_);
                                y_ = MotionEventCompat.getY(event, pointerIndex_);
                            }

                            //先遍历所有的黑色键（列表前15个）
                            boolean ifInForBlackKey = false;

                            for (int key_count = 0; key_count < 15; key_count++) {
                                PainoKeyBean mPainoKeyBean = painoKeyBeenList.get(key_count);

                                int l = mPainoKeyBean.paino_key.getLeft();
                                int t = mPainoKeyBean.paino_key.getTop();
                                int r = mPainoKeyBean.paino_key.getRight();
                                int b = mPainoKeyBean.paino_key.getBottom();

                                if (mPainoKeyBean.row == 2) {
                                    t += white_h;
                                    b += white_h;
                                }

                                if (!(x_ > l && x_ < r && y_ > t && y_ < b)) {
                                    //不在这个键范围中
                                    if (mPainoKeyBean.ispressed && mPainoKeyBean.pointer_index == keyIndex_) {
                                        // Only black keys are in this loop, so no key_color check
                                        // is needed before restoring the black image.
                                        mPainoKeyBean.paino_key.setBackgroundResource(R.mipmap.image_black_key);
                                        mPainoKeyBean.ispressed = false;
                                        mPainoKeyBean.pointer_index = INVALID_ID;
                                    }
                                }

                                if (x_ > l && x_ < r && y_ > t && y_ < b && !mPainoKeyBean.ispressed) {
                                    mPainoKeyBean.paino_key.setBackgroundResource(R.mipmap.image_black_key_press);
                                    mPainoKeyBean.ispressed = true;
                                    mPainoKeyBean.pointer_index = keyIndex_;
                                    soundPool.play(mPainoKeyBean.music_res, 1.0f, 1.0f, 1, 0, 1.0f);
                                    startScoring(mPainoKeyBean.tones);
                                }

                                if (x_ > l && x_ < r && y_ > t && y_ < b) {
                                    ifInForBlackKey = true;
                                }
                            }

                            if (ifInForBlackKey) {
                                //如果触碰的是黑键，先把所有被此手指按下的白键放回，
                                //否则手指从白键滑到黑键后，白键会一直保持按下的颜色。
                                for (int key_count = 15; key_count < 37; key_count++) {
                                    PainoKeyBean mPainoKeyBean = painoKeyBeenList.get(key_count);
                                    if (mPainoKeyBean.ispressed && mPainoKeyBean.pointer_index == keyIndex_) {
                                        mPainoKeyBean.paino_key.setBackgroundColor(Color.parseColor("#FFFFFF"));
                                        mPainoKeyBean.ispressed = false;
                                        mPainoKeyBean.pointer_index = INVALID_ID;
                                    }
                                }
                            }

                            if (!ifInForBlackKey) {
                                // Reached only when the finger is over no black key; the same
                                // release-then-press steps run for the white keys at indices
                                // 15–36.
                                for (int key_count = 15; key_count < 37; key_count++) {
                                    PainoKeyBean mPainoKeyBean = painoKeyBeenList.get(key_count);
                                    int l = mPainoKeyBean.paino_key.getLeft();
                                    int t = mPainoKeyBean.paino_key.getTop();
                                    int r = mPainoKeyBean.paino_key.getRight();
                                    int b = mPainoKeyBean.paino_key.getBottom();

                                    if (mPainoKeyBean.row == 2) {
                                        t += white_h;
                                        b += white_h;
                                    }

                                    if (!(x_ > l && x_ < r && y_ > t && y_ < b)) {
                                        //不在这个键范围中
                                        if (mPainoKeyBean.ispressed && mPainoKeyBean.pointer_index == keyIndex_) {
                                            mPainoKeyBean.paino_key.setBackgroundColor(Color.parseColor("#FFFFFF"));
                                            mPainoKeyBean.ispressed = false;
                                            mPainoKeyBean.pointer_index = INVALID_ID;
                                        }
                                    }

                                    if (x_ > l && x_ < r && y_ > t && y_ < b && !mPainoKeyBean.ispressed) {
                                        mPainoKeyBean.paino_key.setBackgroundColor(Color.parseColor("#c8c8c8"));
                                        mPainoKeyBean.ispressed = true;
                                        mPainoKeyBean.pointer_index = keyIndex_;
                                        soundPool.play(mPainoKeyBean.music_res, 1.0f, 1.0f, 1, 0, 1.0f);
                                        startScoring(mPainoKeyBean.tones);
                                    }
                                }
                            }
                        }
                        break;
                    }
                    // The last finger is up, so every tracked id is dropped and the hit image
                    // returns to normal. Only a pressed key under the lift point is released,
                    // whichever finger held it.
                    case MotionEvent.ACTION_UP: {
                        image_cur_paino_key.setBackgroundResource(R.mipmap.image_paino_play_normal);
                        pointerMap.clear();
                        // For ACTION_UP the action index is 0, the only pointer left in the event.
                        pointerIndex = event.getActionIndex();
                        x = event.getX(pointerIndex);
                        y = event.getY(pointerIndex);

                        for (PainoKeyBean mPainoKeyBean : painoKeyBeenList) {
                            int l = mPainoKeyBean.paino_key.getLeft();
                            int t = mPainoKeyBean.paino_key.getTop();
                            int r = mPainoKeyBean.paino_key.getRight();
                            int b = mPainoKeyBean.paino_key.getBottom();

                            if (mPainoKeyBean.row == 2) {
                                t += white_h;
                                b += white_h;
                            }

                            if (x > l && x < r && y > t && y < b && mPainoKeyBean.ispressed) {
                                if (mPainoKeyBean.key_color == 1) {
                                    mPainoKeyBean.paino_key.setBackgroundColor(Color.parseColor("#FFFFFF"));
                                } else {
                                    mPainoKeyBean.paino_key.setBackgroundResource(R.mipmap.image_black_key);
                                }

                                mPainoKeyBean.ispressed = false;
                                mPainoKeyBean.pointer_index = INVALID_ID;
                                break;
                            }
                        }

                        break;
                    }
                    // An extra finger down: the same hit test as ACTION_DOWN, with the key
                    // recorded as held by this finger's id. The id is also added to pointerMap so
                    // ACTION_MOVE tracks it.
                    case MotionEvent.ACTION_POINTER_DOWN: {
                        pointerIndex = event.getActionIndex();
                        mSecondaryPointerId = event.getPointerId(pointerIndex);
                        pointerMap.put(mSecondaryPointerId, mSecondaryPointerId);

                        x = event.getX(pointerIndex);
                        y = event.getY(pointerIndex);

                        for (PainoKeyBean mPainoKeyBean : painoKeyBeenList) {
                            int l = mPainoKeyBean.paino_key.getLeft();
                            int t = mPainoKeyBean.paino_key.getTop();
                            int r = mPainoKeyBean.paino_key.getRight();
                            int b = mPainoKeyBean.paino_key.getBottom();

                            if (mPainoKeyBean.row == 2) {
                                t += white_h;
                                b += white_h;
                            }

                            if (x > l && x < r && y > t && y < b && !mPainoKeyBean.ispressed) {
                                if (mPainoKeyBean.key_color == 1) {
                                    mPainoKeyBean.paino_key.setBackgroundColor(Color.parseColor("#c8c8c8"));
                                } else {
                                    mPainoKeyBean.paino_key.setBackgroundResource(R.mipmap.image_black_key_press);
                                }
                                mPainoKeyBean.ispressed = true;
                                mPainoKeyBean.pointer_index = mSecondaryPointerId;
                                soundPool.play(mPainoKeyBean.music_res, 1.0f, 1.0f, 1, 0, 1.0f);
                                startScoring(mPainoKeyBean.tones);
                                break;
                            }
                        }

                        break;

                    }
                    // One of several fingers lifts: the pressed key under its point is released
                    // and the pointer id stored on that key is removed from pointerMap. The case
                    // ends the switch, so it needs no break before the return.
                    case MotionEvent.ACTION_POINTER_UP: {
                        image_cur_paino_key.setBackgroundResource(R.mipmap.image_paino_play_normal);
                        pointerIndex = event.getActionIndex();
                        x = event.getX(pointerIndex);
                        y = event.getY(pointerIndex);

                        for (PainoKeyBean mPainoKeyBean : painoKeyBeenList) {
                            int l = mPainoKeyBean.paino_key.getLeft();
                            int t = mPainoKeyBean.paino_key.getTop();
                            int r = mPainoKeyBean.paino_key.getRight();
                            int b = mPainoKeyBean.paino_key.getBottom();

                            if (mPainoKeyBean.row == 2) {
                                t += white_h;
                                b += white_h;
                            }

                            if (x > l && x < r && y > t && y < b && mPainoKeyBean.ispressed && mPainoKeyBean.pointer_index != INVALID_ID) {
                                if (mPainoKeyBean.key_color == 1) {
                                    mPainoKeyBean.paino_key.setBackgroundColor(Color.parseColor("#FFFFFF"));
                                } else {
                                    mPainoKeyBean.paino_key.setBackgroundResource(R.mipmap.image_black_key);
                                }

                                mPainoKeyBean.ispressed = false;
                                if (pointerMap.containsKey(mPainoKeyBean.pointer_index)) {
                                    pointerMap.remove(mPainoKeyBean.pointer_index);
                                }
                                mPainoKeyBean.pointer_index = INVALID_ID;
                                break;
                            }
                        }
                    }
                }
                return true;
            }
        });

    }

    /**
     * Pauses the timer, the countdown and the track, then shows the exit dialog. OK resumes
     * through a new countdown with continueGame set; cancel sets finishByHand and finishes without
     * the result screen.
     */
    private void showPauseDialog(String methodName) {
        tv_timer.pause();
        pauseGame = true;
        if (dialogFragmentWithPowerConfirm == null) {
            dialogFragmentWithPowerConfirm = DialogFragmentPainoMasterWithPauseConfirm.newInstance(methodName);
            dialogFragmentWithPowerConfirm.setOnClickOkListener(new OnClickOkListener() {
                @Override
                public void onCLickOk(String okMethodName) {
                    continueGame = true;
                    startTimeAnimation();
                }
            });
            dialogFragmentWithPowerConfirm.setOnClickCancleListener(new OnClickCancleListener() {
                @Override
                public void onClickCancle(String cancleMethodName) {
                    finishByHand = true;
                    finish();
                }
            });
            dialogFragmentWithPowerConfirm.setCancelable(false);
        }
        DialogHelp.showSpecifiedFragmentDialog(dialogFragmentWithPowerConfirm, fragmentManager, "power");
        if ((StringUtils.isEmpty(model) || StringUtils.isEmpty(manufacturer) || !model.equals("GT-N7100") || !manufacturer.equals
                ("samsung"))) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);    //隐藏导航栏
        }
        // A running countdown is cancelled and its flag cleared first, so its end handler does
        // nothing and only the countdown started on resume can restart play.
        if (timeAnimationRunning) {
            timeAnimationRunning = false;
            animation_time.cancel();
        }

        if (animator_paodao != null) {
            endByhand = true;        //暂停时并没有真的结束，不存当前分数
            // From API 19 the animator pauses in place. Below that its position is saved and it is
            // cancelled. Cancelling also delivers onAnimationEnd, which the endByhand flag set
            // above turns into a no-op instead of finishing the game.
            if (Build.VERSION.SDK_INT >= 19) {
                animator_paodao.pause();
            } else {
                CurrentPlayTime = animator_paodao.getCurrentPlayTime();
                animator_paodao.cancel();
            }
        }

    }

    /**
     * Pauses exactly as showPauseDialog does, but its dialog offers a restart that spends
     * powerNeed, or continuing.
     */
    private void showPauseDialog2(String methodName) {
        tv_timer.pause();
        pauseGame = true;
        if (dialogFragmentWithPowerConfirm2 == null) {
            dialogFragmentWithPowerConfirm2 = DialogFragmentPainoMasterWithPauseConfirm2.newInstance(methodName);
            dialogFragmentWithPowerConfirm2.setPower(powerNeed);
            dialogFragmentWithPowerConfirm2.setOnClickOkListener(new OnClickOkListener() {
                @Override
                public void onCLickOk(String okMethodName) {
                    //重新开始游戏
                    int powerNum = AppContext.getInstance().getGameBean().user_power;
                    // With too little power only the toast shows; the game stays paused and
                    // nothing is reset.
                    if (powerNum < Integer.parseInt(powerNeed)) {
                        //体力不足的提示
                        power_toast.show();
                        return;
                    }
                    AppContext.getInstance().removeUserPawer(Integer.parseInt(powerNeed));
                    // Restart resets the note index, score, timer and each note's clicked flag. It
                    // then starts a countdown with continueGame false, whose end creates a new
                    // animator.
                    cur_bit_position = 0;
                    my_score = 0;
                    text_score.setText(""+my_score);
                    tv_timer.clearTimer();
                    if (animator_paodao != null) {
                        endByhand = true;               //手动结束，不进入结算
                        // end() jumps the track to its final offset and fires onAnimationEnd,
                        // which endByhand makes a no-op. setTranslationX(0) afterwards puts the
                        // track back at its start.
                        animator_paodao.end();
                    }

                    if(paoDaoKeyBeanList != null){
                        for (PainoPaoDaoKeyBean paoDaoKeyBean : paoDaoKeyBeanList) {
                            paoDaoKeyBean.clicked = false;
                        }
                    }

                    fl_paodao.setTranslationX(0);
                    LinearLayout.LayoutParams layoutParams_paodao = (LinearLayout.LayoutParams) fl_paodao.getLayoutParams();
                    // Sets the same margin initView computed, keeping the track's start aligned
                    // with the hit region.
                    layoutParams_paodao.leftMargin = (int) (width / 2f - paodao_key_w / 2);
                    continueGame = false;
                    startTimeAnimation();
                }
            });

            dialogFragmentWithPowerConfirm2.setOnClickCancleListener(new OnClickCancleListener() {
                @Override
                public void onClickCancle(String cancleMethodName) {
                    // Continue: the countdown's end resumes the paused animator and timer.
                    continueGame = true;
                    startTimeAnimation();
                }
            });
            dialogFragmentWithPowerConfirm2.setCancelable(false);
        }
        DialogHelp.showSpecifiedFragmentDialog(dialogFragmentWithPowerConfirm2, fragmentManager, "power");
        if ((StringUtils.isEmpty(model) || StringUtils.isEmpty(manufacturer) || !model.equals("GT-N7100") || !manufacturer.equals
                ("samsung"))) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);    //隐藏导航栏
        }
        if (timeAnimationRunning) {
            timeAnimationRunning = false;
            animation_time.cancel();
        }

        if (animator_paodao != null) {
            endByhand = true;    //暂停时并没有真的结束，不存当前分数
            if (Build.VERSION.SDK_INT >= 19) {
                animator_paodao.pause();
            } else {
                CurrentPlayTime = animator_paodao.getCurrentPlayTime();
                animator_paodao.cancel();
            }
        }
    }

    /**
     * Only the note at cur_bit_position can score, and once every note has passed, presses score
     * nothing. A matching tone is graded by the note block's current screen x; any other tone
     * shows a miss without advancing.
     */
    private void startScoring(int tones) {
        if (cur_bit_position < paoDaoKeySize) {
            curPaoDaoKeyBean = paoDaoKeyBeanList.get(cur_bit_position);
            if (tones == curPaoDaoKeyBean.tones) {
                int location[] = new int[2];
                curPaoDaoKeyBean.item_ll_paino.getLocationOnScreen(location);
                setClickScoreByPrecent(location);
            } else {
                //认为是点错了琴键
                startClickAnimationWrong();
                startPecfectAnimation(MISS);
            }
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onPause() {
        // The toast is cancelled so it does not outlive the screen.
        super.onPause();
        if (power_toast != null) {
            power_toast.cancel();
        }

        // Leaving the screen by any route other than quitting clicks the pause button, which
        // pauses the timer and track and opens the pause dialog.
        if (!finishByHand) {
            //非手动结束时自动暂停游戏
            fl_image_pause.performClick();
        }
    }

    @Override
    public void onBackPressed() {
        // Back acts like the exit button, but only while that button is enabled.
        // startTimeAnimation disables it during each countdown, and back then does nothing.
        if(fl_image_back.isEnabled()){
            fl_image_back.performClick();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ll_content.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The content is hidden while stopped, unless quitting, and onResume shows it again.
        if (!finishByHand) {
            ll_content.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // tv_timer is nulled after its own cleanup, so nothing may use it after destruction.
        tv_timer.onDestroy();
        tv_timer = null;
        // Releasing the pool frees every loaded sample and stream.
        if (soundPool != null)
            soundPool.release();
    }

    /**
     * Creates the key beans and queues the 37 sound loads off the main thread. Black keys come
     * first to keep the list order that ACTION_MOVE depends on. Completion is detected by the
     * SoundPool load listener, not by onPostExecute.
     */
    public class MusicLoadAsy extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            initBlackKey();
            initWhiteKey();
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
        }
    }


    /**
     * Inflates one block per JSON note and places its left edge speed × (stime + 1000) / 1000 px
     * from the track's left edge. Example: speed 300 and stime 2000 give 900 px. The track moves
     * paodao_width over the duration, slightly faster than speed because of the extra note width,
     * so a note reaches the hit region close to its startTime.
     */
    public void initPaodao() {
        paoDaoKeyBeanList = new ArrayList<>();
        int i = 0;
        for (TonesBean.InfoBean mTonesBean : tonesBean.getInfo()) {
            LinearLayout item_ll_paino = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.item_paino_key_master,
                    null);
            PainoKeyView painoKeyView = (PainoKeyView) item_ll_paino.findViewById(R.id.paino_key);
            FrameLayout fl_click = (FrameLayout) item_ll_paino.findViewById(R.id.fl_click);
            LinearLayout.LayoutParams layout = (LinearLayout.LayoutParams) fl_click.getLayoutParams();
            layout.width = (int) paodao_key_w;
            layout.height = (int) paodao_key_h;
            FrameLayout.LayoutParams TOTLE_Layout = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);

            TOTLE_Layout.leftMargin = (int) (speed * (mTonesBean.getStime() + 1000) / 1000f);
            painoKeyView.setTones(mTonesBean.getTones());
            // A block whose key text is empty or "0" hides its clickable frame but stays in
            // paoDaoKeyBeanList. It must still be played or pass by before later notes can score.
            if (StringUtils.isEmpty(painoKeyView.getText()) || "0".equals(painoKeyView.getText())) {
                fl_click.setVisibility(View.INVISIBLE);
            }
            fl_paodao.addView(item_ll_paino, TOTLE_Layout);

            PainoPaoDaoKeyBean mPainoPaoDaoKeyBean = new PainoPaoDaoKeyBean();
            mPainoPaoDaoKeyBean.startTime = mTonesBean.getStime() + 1000;
            mPainoPaoDaoKeyBean.index = i;
            mPainoPaoDaoKeyBean.item_ll_paino = item_ll_paino;
            mPainoPaoDaoKeyBean.tones = mTonesBean.getTones();
            paoDaoKeyBeanList.add(mPainoPaoDaoKeyBean);
            i++;
        }
        // Cached for the bound checks in startScoring and the update listener.
        paoDaoKeySize = paoDaoKeyBeanList.size();
    }

    /**
     * Creates and starts a new linear animator that moves the track from 0 to −paodao_width over
     * paodao_animation_time. It also restarts the timer and enables touches.
     */
    public void startPaodaoAnimation() {
        tv_timer.initTimer((int) (paodao_animation_time / 1000f));
        startGame = true;
        //平移动画
        animator_paodao = ObjectAnimator.ofFloat(fl_paodao, "translationX", 0,
                -paodao_width);
        animator_paodao.setDuration(paodao_animation_time);
        animator_paodao.setInterpolator(new LinearInterpolator());
        animator_paodao.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // Each frame checks the next note: if it is on screen (x > 0), its right edge has
                // passed the region's left edge and it was not played, it counts as missed and is
                // skipped. With left 497 and a note 105 wide, that happens once x drops below 392.
                // At most one note is skipped per frame.
                if (cur_bit_position < paoDaoKeySize) {
                    PainoPaoDaoKeyBean mPainoPaoDaoKeyBean = paoDaoKeyBeanList.get(cur_bit_position);
                    int location[] = new int[2];
                    mPainoPaoDaoKeyBean.item_ll_paino.getLocationOnScreen(location);
                    if (location[0] > 0 && (location[0] + paodao_key_w < bitRegionX_left) && !mPainoPaoDaoKeyBean.clicked) {
                        //在此过程中没点掉则认为是错过
                        cur_bit_position++;
                    }
                }
            }
        });

        animator_paodao.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (!endByhand) {
                    finishGame();
                } else {
                    endByhand = false;
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        animator_paodao.start();

    }

    /**
     * Unless the player quit, opens the result screen with the launch extras, the full track time
     * in whole seconds and the score. The activity finishes in both cases.
     */
    public void finishGame() {
        if (!finishByHand) {
            Bundle bundle = new Bundle();
            bundle.putString("bpm", bpm);
            bundle.putString("xmljson", xmljson);
            bundle.putString("piano_id", piano_id);
            bundle.putString("panioName", piano_name);
            bundle.putString("used_time", (int)(paodao_animation_time/1000)+"");
            bundle.putString("my_score", String.valueOf(my_score));
            toActivity(PanioMasterEndActivity.class, bundle);
        }
        finish();
    }

    /**
     * Grades a press by the note's screen x against the region [bitRegionX_left,
     * bitRegionX_right]. Because the region is exactly one note wide, the first branch holds only
     * when x equals bitRegionX_left. Otherwise the share of the region the note covers goes to
     * getScore. Example with left 497, right 602, width 105: x 520 gives (602 − 520) / 105 = 0.78,
     * a great; x 480 gives 88 / 105 = 0.84, a perfect.
     */
    public void setClickScoreByPrecent(int[] location) {
        if (location[0] >= bitRegionX_left && (location[0] + paodao_key_w <= bitRegionX_right)) {
            //目前认为“perfect”的分值是10
            my_score += 10;
            //提前设置image背景
            setRight();
            startPecfectAnimation(PECFECT);
        } else if (location[0] > bitRegionX_left && location[0] < bitRegionX_right) {
            float precent = (float) (bitRegionX_right - location[0]) / paodao_key_w;
            getScore(precent);
        } else if ((location[0] + paodao_key_w) > bitRegionX_left && (location[0] + paodao_key_w) < bitRegionX_right) {
            float precent = (float) (int) (location[0] + paodao_key_w - bitRegionX_left) / paodao_key_w;
            getScore(precent);
        } else {
            startClickAnimationWrong();
            startPecfectAnimation(MISS);
        }

        text_score.setText(""+my_score);
    }

    /**
     * At 0.8 or more: perfect, 10 points. At 0.5 or more: great, 7 points. Below that: a miss that
     * leaves cur_bit_position unchanged, so the note can still be hit while it stays in range.
     */
    private void getScore(float precent) {
        int type;
        if (precent >= 0.8f) {
            my_score += 10;
            //提前设置image背景
            setRight();
            type = PECFECT;
        } else if (precent >= 0.5) {
            my_score += 7;
            setRight();
            type = GREAT;
        } else {
            startClickAnimationWrong();
            type = MISS;
        }
        startPecfectAnimation(type);
    }

    /**
     * Shows the right-hit image, marks the current note played so the update listener will not
     * skip it, advances to the next note and plays the right and burst animations.
     */
    private void setRight() {
        image_cur_paino_key.setBackgroundResource(R.mipmap.image_paino_play_right);
        curPaoDaoKeyBean.clicked = true;
        cur_bit_position++;
        startClickAnimationRight();
        startClickAnimationZha();
    }

    /**
     * Sets the three frame-animation drawables as backgrounds and keeps references to them. It
     * runs once, after all sounds have loaded. The null checks in the start methods fall back to
     * the current backgrounds.
     */
    public void initAnimation() {
        image_animation_zha.setBackgroundResource(R.drawable.paino_animation_click_zha);
        if (animationZha == null) {
            animationZha = (AnimationDrawable) image_animation_zha.getBackground();
        }

        image_animation_paino_bg_wrong.setBackgroundResource(R.drawable.paino_animation_click_wrong);
        if (animationWrong == null) {
            animationWrong = (AnimationDrawable) image_animation_paino_bg_wrong.getBackground();
        }

        image_animation_paino_bg.setBackgroundResource(R.drawable.paino_animation_click_right);
        if (animationRight == null) {
            animationRight = (AnimationDrawable) image_animation_paino_bg.getBackground();
        }
    }

    /**
     * Shows only the right background. A running AnimationDrawable ignores start(), so it is
     * stopped first to restart from frame one. The wrong animation is stopped as well.
     */
    private void startClickAnimationRight() {
        image_animation_paino_bg_wrong.setVisibility(View.INVISIBLE);
        image_animation_paino_bg.setVisibility(View.VISIBLE);
        if (animationRight == null) {
            animationRight = (AnimationDrawable) image_animation_paino_bg.getBackground();
        }
        if (animationRight.isRunning()) {
            animationRight.stop();
        }

        if (animationWrong != null && animationWrong.isRunning()) {
            animationWrong.stop();
        }

        animationRight.start();
    }

    /**
     * Mirror of the right animation: shows the wrong-key image and background, hides the right one
     * and restarts the wrong frames.
     */
    private void startClickAnimationWrong() {
        image_cur_paino_key.setBackgroundResource(R.mipmap.image_paino_play_wrong);
        image_animation_paino_bg_wrong.setVisibility(View.VISIBLE);
        image_animation_paino_bg.setVisibility(View.INVISIBLE);

        if (animationWrong == null) {
            animationWrong = (AnimationDrawable) image_animation_paino_bg_wrong.getBackground();
        }

        if (animationWrong.isRunning()) {
            animationWrong.stop();
        }

        if (animationRight != null && animationRight.isRunning()) {
            animationRight.stop();
        }

        animationWrong.start();
    }

    /**
     * Restarts the burst from its first frame on each good hit; stopping first is needed because
     * start() does nothing while running.
     */
    private void startClickAnimationZha() {
        if (animationZha == null) {
            animationZha = (AnimationDrawable) image_animation_zha.getBackground();
        }

        if (animationZha.isRunning()) {
            animationZha.stop();
        }

        animationZha.start();
    }

    /**
     * Sets the image for the grade and plays a 500 ms overshoot scale-in from the view's centre.
     * The view is visible only while the animation runs. Each call builds a new animation that
     * replaces any still running.
     */
    public void startPecfectAnimation(int type) {
        if (type == PECFECT) {
            text_perfect.setBackgroundResource(R.mipmap.image_perfect);
        } else if (type == GREAT) {
            text_perfect.setBackgroundResource(R.mipmap.image_great);
        } else if (type == MISS) {
            text_perfect.setBackgroundResource(R.mipmap.image_wrong);
        }

        animation_pecfect = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation_pecfect.setDuration(500);
        animation_pecfect.setInterpolator(new OvershootInterpolator());
        animation_pecfect.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                text_perfect.setVisibility(View.VISIBLE);
                animation_pecfect_running = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                text_perfect.setVisibility(View.INVISIBLE);
                animation_pecfect_running = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        text_perfect.startAnimation(animation_pecfect);
    }

    /**
     * Countdown before play or resume: a 500 ms scale with 5 repeats in REVERSE mode runs 6
     * passes, 3 s in all, alternately growing and shrinking. Repeats 2 and 4 switch to the next
     * digit image, so each digit shows for one grow and one shrink. Pause and exit stay disabled
     * until the end handler runs.
     */
    public void startTimeAnimation() {
        repeatCount = 0;
        fl_image_pause.setEnabled(false);
        fl_image_back.setEnabled(false);
        animation_time = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation_time.setDuration(500);
        animation_time.setRepeatCount(5);
        text_three.setBackgroundResource(R.mipmap.iamge_three);
        animation_time.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                text_three.setVisibility(View.VISIBLE);
                timeAnimationRunning = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (timeAnimationRunning) {
                    fl_image_pause.setEnabled(true);
                    fl_image_back.setEnabled(true);
                    text_three.setVisibility(View.GONE);
                    // Resuming: the timer restarts, and with no animator yet (paused during the
                    // first countdown) a new one starts from the beginning.
                    if (continueGame) {
                        pauseGame = false;
                        tv_timer.restart();      //暂停继续

                        if (animator_paodao != null) {
                            startGame = true;
                            if (Build.VERSION.SDK_INT >= 19) {
                                // pause() fires no end callback, so the flag it set is cleared.
                                endByhand = false;
                                // A paused animator still at play time 0 is restarted from the
                                // beginning with a fresh timer; otherwise it resumes where it
                                // paused.
                                if (animator_paodao.getCurrentPlayTime() == 0) {
                                    animator_paodao.start();
                                    animator_paodao.setCurrentPlayTime(0);
                                    tv_timer.initTimer((int) (paodao_animation_time / 1000f));
                                } else {
                                    animator_paodao.resume();
                                }
                            } else {
                                // Below API 19 the cancelled animator is started again and then
                                // seeked to the position saved when pausing.
                                animator_paodao.start();
                                animator_paodao.setCurrentPlayTime(CurrentPlayTime);
                            }
                        } else {
                            startPaodaoAnimation();
                        }

                    } else {
                        // New game or restart: a new animator replaces any old one and starts from
                        // the track's start position.
                        pauseGame = false;
                        startPaodaoAnimation();
                    }
                    // Both flags are cleared so a later pause starts from a clean state.
                    continueGame = false;
                    timeAnimationRunning = false;

                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // Repeat 2 begins the third pass (a grow) with the next digit image, and repeat 4
                // the fifth pass with the last.
                repeatCount++;
                if (repeatCount == 2) {
                    text_three.setBackgroundResource(R.mipmap.image_two);
                }
                if (repeatCount == 4) {
                    text_three.setBackgroundResource(R.mipmap.image_one);
                }
            }
        });
        animation_time.setRepeatMode(Animation.REVERSE);
        text_three.startAnimation(animation_time);
    }


}
