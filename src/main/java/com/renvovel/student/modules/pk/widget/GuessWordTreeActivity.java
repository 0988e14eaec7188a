/*
 * Shows a guess-word game's levels as a scrolling tree and turns taps into level starts or gold
 * unlocks. The first 14 slots are fixed TextViews in a footer, positioned on a 360x640 dp design
 * grid scaled to the screen width; further slots go into pages of up to 20 in a RecyclerView,
 * whose background ListView scrolls at half speed. Every (lockNum+1)-th slot is a lock rather than
 * a level, so updateTree and unlockLevel keep converting between level numbers and slot indices.
 * initData must run before initView, which uses the inflater, sizes and adapter it creates.
 * Presenter callbacks and event-bus events update the level state and redraw the tree.
 */
package com.renvovel.student.modules.pk.widget;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.squareup.otto.Subscribe;
import com.renvovel.student.AppContext;
import com.renvovel.student.R;
import com.renvovel.student.base.StudentBaseActivity;
import com.renvovel.student.common.views.DialogFragmentUseGold;
import com.renvovel.student.common.views.DialogFragmentWithConfirm;
import com.renvovel.student.common.views.DialogFragmentWithPowerConfirm;
import com.renvovel.student.common.views.DialogFragmentWithTipForPK;
import com.renvovel.student.event.FinishGuessWordEvent;
import com.renvovel.student.event.GuessGameLevelClickEvent;
import com.renvovel.student.event.OverRateEvent;
import com.renvovel.student.event.RefreshGameListEvent;
import com.renvovel.student.interfaces.OnClickCancleListener;
import com.renvovel.student.interfaces.OnClickOkListener;
import com.renvovel.student.modules.pk.adapter.GuessWordRecyclerviewAdapter;
import com.renvovel.student.modules.pk.adapter.GuessWordTreeBGAdapter;
import com.renvovel.student.modules.pk.bean.GuessTreeBean;
import com.renvovel.student.modules.pk.bean.GuessWordBean;
import com.renvovel.student.modules.pk.presenter.GuessWordLevelImp;
import com.renvovel.student.modules.pk.presenter.GuessWordTreePresenterImpl;
import com.renvovel.student.modules.pk.presenter.IGuessWordTreePresenter;
import com.renvovel.student.modules.pk.presenter.UnlockGamePresenterImpl;
import com.renvovel.student.modules.pk.view.GuessWordView;
import com.renvovel.student.modules.pk.view.IPlayWordGameView;
import com.renvovel.student.modules.pk.view.UnlockGameView;
import com.renvovel.student.modules.pk.vo.GetOptionRequest;
import com.renvovel.student.modules.pk.vo.GetOptionResponse;
import com.renvovel.student.modules.pk.vo.request.GetUnlockGameRequest;
import com.renvovel.student.modules.pk.vo.response.GetUnlockGameResponse;
import com.renvovel.student.modules.pk.vo.response.PlayWordGameResponse;
import com.renvovel.student.utils.DialogHelp;
import com.renvovel.student.utils.DisplayUtil;
import com.renvovel.student.utils.NetUtils;
import com.renvovel.student.utils.SharedPreferencesUtils;
import com.renvovel.student.utils.StringUtils;
import com.renvovel.student.utils.TDevice;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GuessWordTreeActivity extends StudentBaseActivity implements IPlayWordGameView, OnClickOkListener, OnClickCancleListener, UnlockGameView, GuessWordView, View.OnClickListener {
    /**
     * Tags for the four dialogs; USEPOWER and USEGOLD are also the keys onCLickOk matches to
     * decide what a confirmation does.
     */
    public static final String UNLOCK = "UNLOCK";
    public static final String USEPOWER = "USEPOWER";
    public static final String TIPS = "TIPS";
    public static final String USEGOLD = "USEGOLD";
    @Bind(R.id.image_back)
    ImageView image_back;
    @Bind(R.id.listview_guess_tree)
    RecyclerView listview_guess_tree;
    @Bind(R.id.lv_background)
    ListView lv_background;
    @Bind(R.id.fragment_guess_word)
    FrameLayout mFrameLayout;
    @Bind(R.id.tv_defeat)
    TextView tv_defeat;
    @Bind(R.id.image_tips)
    ImageView tips;
    /**
     * Footer view holding absolute_layout, the 14 fixed slot views and the unlock glow image; it
     * is handed to the adapter as its footer.
     */
    RelativeLayout foorView;
    LinearLayout headView;
    TextView imageView1;
    TextView imageView2;
    TextView imageView3;
    TextView imageView4;
    TextView imageView5;
    TextView imageView6;
    TextView imageView7;
    TextView imageView8;
    TextView imageView9;
    TextView imageView10;
    TextView imageView11;
    TextView imageView12;
    TextView imageView13;
    TextView imageView14;
    ImageView image_unlock_guang;
    /**
     * The 14 slot views in slot order, so list index i is slot i+1. After updateTree each tag is a
     * level number, "已解锁" for an opened lock, or "-" plus the slot index for a closed lock;
     * onClick reads it.
     */
    List<TextView> textViews;
    int yellow_star = 0;//闯关取到的星级
    private int mine_level;//学生星标
    private int student_max_level = 0;//服务器返回学生最高解锁数
    private int max_level = 0;//服务器返回最高关卡数
    private IGuessWordTreePresenter iGuessWordTreePresenter;
    AnimationDrawable animationUnlockDrawable;
    /**
     * Design width in pixels divided by the screen width; getX and getY divide by it to stretch
     * design coordinates to the screen.
     */
    float scale;
    private int screenW;
    GuessWordRecyclerviewAdapter adapter;
    List<GuessTreeBean> guessTreeBeanList = new ArrayList<>();
    private boolean firstIn = true;
    int rl_guan1_w;
    int rl_guan1_h;
    /**
     * Half of the 50 dp slot icon (25 dp) in pixels; getX and getY use it so the icon's center,
     * not its corner, is scaled.
     */
    int imageW_H;
    int imageW;//数字icon的宽度
    /**
     * Height of absolute_layout: the 640 dp design height scaled by the same ratio as the width.
     */
    int abH;
    GuessWordTreeBGAdapter bgAdapter;
    private int noticeH;
    LayoutInflater layoutInflater;
    private String rewardTime = "1";
    private List<String> rewardList;
    private GetUnlockGameRequest mRequest;
    private UnlockGamePresenterImpl mUnlockGamePresenter;
    private DialogFragmentWithConfirm mLevelNeedUnlockDialog;
    private DialogFragmentWithPowerConfirm mUsePowerDialog;
    private DialogFragmentWithTipForPK mTipsDialog;
    /**
     * Last touch Y seen during a move; compared with the next move to set scrollType, which is
     * true when the finger moves down.
     */
    private int mLastY = 0;

    RelativeLayout absolute_layout;
    boolean scrollType;
    /**
     * Level chosen for play; set before the power dialog and read when the options request is
     * built and the game screen is opened.
     */
    private int currentIndex;
    private DialogFragmentUseGold mUserGoldDialog;
    private GetOptionRequest request;
    private GuessWordLevelImp guessWordLevelImp;
    private String powerNeed;
    private String unlockGold;
    private String lockNum;
    private String current_over_rate;
    private double mRate;
    /**
     * Level the player will reach if the pending gold unlock succeeds; unlockLevel sets it before
     * showing the gold dialog and unlockGameCallback copies it into student_max_level.
     */
    int temporarily_unlock_level;

    @Override
    protected void initView() {
        super.initView();

        // layoutInflater, adapter, screenW, abH and imageW all come from initData, so initData
        // must have run before this method.
        foorView = (RelativeLayout) layoutInflater.inflate(R.layout.frame_layout_guess_tree, null);
        headView = (LinearLayout) layoutInflater.inflate(R.layout.headview_guessword_tree, null);
        absolute_layout = (RelativeLayout) foorView.findViewById(R.id.absolute_layout);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        listview_guess_tree.setLayoutManager(layoutManager);
        listview_guess_tree.setAdapter(adapter);
        // Header and footer are attached here and again after every page rebuild in updateTree.
        setHeaderView();
        setFooterView();


        // Tags start as the slot numbers 1 to 14; updateTree replaces them with level numbers or
        // lock markers.
        textViews = new ArrayList<>();
        image_unlock_guang = (ImageView) foorView.findViewById(R.id.image_unlock_guang);
        imageView1 = (TextView) foorView.findViewById(R.id.imageView1);
        imageView1.setTag("1");
        textViews.add(imageView1);
        imageView2 = (TextView) foorView.findViewById(R.id.imageView2);
        imageView2.setTag("2");
        textViews.add(imageView2);
        imageView3 = (TextView) foorView.findViewById(R.id.imageView3);
        imageView3.setTag("3");
        textViews.add(imageView3);
        imageView4 = (TextView) foorView.findViewById(R.id.imageView4);
        imageView4.setTag("4");
        textViews.add(imageView4);
        imageView5 = (TextView) foorView.findViewById(R.id.imageView5);
        imageView5.setTag("5");
        textViews.add(imageView5);
        imageView6 = (TextView) foorView.findViewById(R.id.imageView6);
        imageView6.setTag("6");
        textViews.add(imageView6);
        imageView7 = (TextView) foorView.findViewById(R.id.imageView7);
        imageView7.setTag("7");
        textViews.add(imageView7);
        imageView8 = (TextView) foorView.findViewById(R.id.imageView8);
        imageView8.setTag("8");
        textViews.add(imageView8);
        imageView9 = (TextView) foorView.findViewById(R.id.imageView9);
        imageView9.setTag("9");
        textViews.add(imageView9);
        imageView10 = (TextView) foorView.findViewById(R.id.imageView10);
        imageView10.setTag("10");
        textViews.add(imageView10);
        imageView11 = (TextView) foorView.findViewById(R.id.imageView11);
        imageView11.setTag("11");
        textViews.add(imageView11);
        imageView12 = (TextView) foorView.findViewById(R.id.imageView12);
        imageView12.setTag("12");
        textViews.add(imageView12);
        imageView13 = (TextView) foorView.findViewById(R.id.imageView13);
        imageView13.setTag("13");
        textViews.add(imageView13);
        imageView14 = (TextView) foorView.findViewById(R.id.imageView14);
        imageView14.setTag("14");
        textViews.add(imageView14);

        setImageStarLayout();

        // The (int) cast drops the fraction, so an over_rate of 87.9 reads as 87%. The text says
        // the player has beaten that share of players and invites a tap for the leaderboard.
        tv_defeat.setText("您已击败" + (int) mRate + "%的玩家,点击查看排行榜");

        // Draws the tree from the level values initData read.
        setYun();
    }

    private void setHeaderView() {
        adapter.setHeaderView(headView);
    }

    private void setFooterView() {
        adapter.setFooterView(foorView);
    }

    private void setImageStarLayout() {

        // absolute_layout takes the full screen width and keeps the design's 360:640 aspect; at
        // density 2 on a 1440 px wide screen abH is 1280 * 1440 / 720 = 2560 px.
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(screenW, abH);
        absolute_layout.setLayoutParams(layoutParams);

        // Every slot keeps the fixed 50 dp icon size; only its margins, given in design dp, pass
        // through getY and getX.
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(imageW, imageW);
        layoutParams1.topMargin = getY(402);
        layoutParams1.leftMargin = getX(102);
        imageView1.setLayoutParams(layoutParams1);

        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(imageW, imageW);
        layoutParams2.topMargin = getY(385);
        layoutParams2.leftMargin = getX(253);
        imageView2.setLayoutParams(layoutParams2);

        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(imageW, imageW);
        layoutParams3.topMargin = getY(329);
        layoutParams3.leftMargin = getX(277);
        imageView3.setLayoutParams(layoutParams3);

        RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(imageW, imageW);
        layoutParams4.topMargin = getY(307);
        layoutParams4.leftMargin = getX(116);
        imageView4.setLayoutParams(layoutParams4);

        RelativeLayout.LayoutParams layoutParams5 = new RelativeLayout.LayoutParams(imageW, imageW);
        layoutParams5.topMargin = getY(243);
        layoutParams5.leftMargin = getX(67);
        imageView5.setLayoutParams(layoutParams5);

        RelativeLayout.LayoutParams layoutParams6 = new RelativeLayout.LayoutParams(imageW, imageW);
        layoutParams6.topMargin = getY(211);
        layoutParams6.leftMargin = getX(222);
        imageView6.setLayoutParams(layoutParams6);

        RelativeLayout.LayoutParams layoutParams7 = new RelativeLayout.LayoutParams(imageW, imageW);
        layoutParams7.topMargin = getY(155);
        layoutParams7.leftMargin = getX(300);
        imageView7.setLayoutParams(layoutParams7);

        RelativeLayout.LayoutParams layoutParams8 = new RelativeLayout.LayoutParams(imageW, imageW);
        layoutParams8.topMargin = getY(160);
        layoutParams8.leftMargin = getX(159);
        imageView8.setLayoutParams(layoutParams8);

        RelativeLayout.LayoutParams layoutParams9 = new RelativeLayout.LayoutParams(imageW, imageW);
        layoutParams9.topMargin = getY(155);
        layoutParams9.leftMargin = getX(9);
        imageView9.setLayoutParams(layoutParams9);

        RelativeLayout.LayoutParams layoutParams10 = new RelativeLayout.LayoutParams(imageW, imageW);
        layoutParams10.topMargin = getY(113);
        layoutParams10.leftMargin = getX(100);
        imageView10.setLayoutParams(layoutParams10);

        RelativeLayout.LayoutParams layoutParams11 = new RelativeLayout.LayoutParams(imageW, imageW);
        layoutParams11.topMargin = getY(102);
        layoutParams11.leftMargin = getX(256);
        imageView11.setLayoutParams(layoutParams11);

        RelativeLayout.LayoutParams layoutParams12 = new RelativeLayout.LayoutParams(imageW, imageW);
        layoutParams12.topMargin = getY(44);
        layoutParams12.leftMargin = getX(258);
        imageView12.setLayoutParams(layoutParams12);

        RelativeLayout.LayoutParams layoutParams13 = new RelativeLayout.LayoutParams(imageW, imageW);
        layoutParams13.topMargin = getY(28);
        layoutParams13.leftMargin = getX(145);
        imageView13.setLayoutParams(layoutParams13);

        RelativeLayout.LayoutParams layoutParams14 = new RelativeLayout.LayoutParams(imageW, imageW);
        layoutParams14.topMargin = getY(15);
        layoutParams14.leftMargin = getX(14);
        imageView14.setLayoutParams(layoutParams14);

    }

    /**
     * Converts a design x in dp to a pixel left margin: the icon center (x plus 25 dp) is divided
     * by scale, then half the icon is taken back off. At density 2 on a 1440 px screen, scale is
     * 720 / 1440 = 0.5 and getX(102) = (204 + 50) / 0.5 - 50 = 458.
     */
    public int getX(int x) {
        return (int) ((DisplayUtil.dp2px(this, x) + imageW_H) / scale) - imageW_H;
    }

    /**
     * Same mapping as getX for the vertical coordinate; the factor also comes from the width,
     * matching how abH is derived.
     */
    public int getY(int y) {
        return (int) ((DisplayUtil.dp2px(this, y) + imageW_H) / scale) - imageW_H;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, which must already have bound mFrameLayout.
        hideSystemBar();
    }

    public void hideSystemBar() {
        // Immersive sticky full screen with status and navigation bars hidden and a stable layout;
        // onCLickOk and onClickCancle call this again after each dialog button.
        mFrameLayout.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    @Override
    protected void initEvent() {
        image_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks the game list to refresh before this screen closes.
                sendEvent(new RefreshGameListEvent());
                finish();
            }
        });
        listview_guess_tree.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Only moves are tracked; returning false leaves the RecyclerView's own touch
                // handling and scrolling untouched.
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_MOVE:
                        int y = (int) event.getY();
                        if (y > mLastY)
                            scrollType = true;
                        else
                            scrollType = false;
                        mLastY = y;
                        break;
                }
                return false;
            }
        });

        listview_guess_tree.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // background scrolls at half speed
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // scrollListBy exists only from API 19, hence the version check; on older
                    // devices the background does not follow the tree.
                    lv_background.scrollListBy(dy / 2);
                }
            }
        });

        // Every slot tap goes to onClick, which acts on the slot's current tag.
        for (int i = 0; i < textViews.size(); i++) {
            textViews.get(i).setOnClickListener(this);
        }

        tv_defeat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The leaderboard opens only with a network connection; otherwise an error toast
                // is shown.
                if (NetUtils.isNetworkConnected(GuessWordTreeActivity.this)) {
                    toActivity(GuessWordBillActivity.class);
                } else {
                    showErrorToast(getResources().getString(R.string.net_error));
                }
            }
        });

        tips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTipsDialog();
            }
        });
    }

    private void showTipsDialog() {
        // The first line states the power cost per level; the second is the monthly settlement
        // notice when reward_time is "2" and the weekly one for any other value.
        setTipsDialog("每闯一关需要" + powerNeed, rewardTime.equals("2") ? "排行榜不同名次每自然月结算奖励" : "排行榜不同名次每自然周结算奖励", rewardList);
        DialogHelp.showSpecifiedFragmentDialog(mTipsDialog, fragmentManager, TIPS);
    }

    private void setTipsDialog(String message, String messageTip, List<String> rewards) {
        // The dialog is built once; every later call only refreshes its texts and reward list.
        if (mTipsDialog == null) {
            mTipsDialog = new DialogFragmentWithTipForPK();
            mTipsDialog.setOnClickOkListener(this);
            mTipsDialog.setCancelable(false);
            mTipsDialog.setTag(TIPS);
        }
        mTipsDialog.setHideClearTv(true);
        mTipsDialog.setMessage(message);
        mTipsDialog.setMessageTip(messageTip);
        mTipsDialog.setRewardList(rewards);
    }

    private void showUsePowerDialog() {
        setPowerDialog("每关需消耗" + powerNeed + "个", powerNeed);
        DialogHelp.showSpecifiedFragmentDialog(mUsePowerDialog, fragmentManager, USEPOWER);
    }

    private void setPowerDialog(String message, String power) {
        // Built once with the first message and power value; later calls change nothing, so the
        // shown cost stays as it was first set.
        if (mUsePowerDialog == null) {
            mUsePowerDialog = DialogFragmentWithPowerConfirm.newInstance(message, power);
            mUsePowerDialog.setCancelable(false);
            mUsePowerDialog.setTag(USEPOWER);
            mUsePowerDialog.setOnClickCancleListener(this);
            mUsePowerDialog.setOnClickOkListener(this);
        }
    }

    private void useGold(String message) {
        setUseGoldDialogFragment(message, "是否解锁关卡?", "解锁", "取消");
        DialogHelp.showSpecifiedFragmentDialog(mUserGoldDialog, fragmentManager, USEGOLD);
    }

    private void setUseGoldDialogFragment(String message, String messageTip, String ok, String Cancle) {
        // Title, button labels, listeners and tag are fixed on first creation; message and tip are
        // replaced on every call.
        if (mUserGoldDialog == null) {
            mUserGoldDialog = new DialogFragmentUseGold();
            mUserGoldDialog.setOnClickCancleListener(this);
            mUserGoldDialog.setOnClickOkListener(this);
            mUserGoldDialog.setCancelable(false);
            mUserGoldDialog.setTag(USEGOLD);
            mUserGoldDialog.setTitle("提示");
            mUserGoldDialog.setOk(ok);
            mUserGoldDialog.setCancel(Cancle);
        }
        mUserGoldDialog.setMessage(message);
        mUserGoldDialog.setMessageTip(messageTip);
    }

    private void showGoldDilogOrPowerDialog(int level) {
        // A level equal to lockNum offers the gold unlock; any other level is stored in
        // currentIndex and the power dialog is shown.
        if (level == Integer.parseInt(lockNum)) {
            useGold("解锁到" + Integer.parseInt(lockNum) + "关需要" + unlockGold);
        } else {
            currentIndex = level;
            showUsePowerDialog();
        }

    }

    private void toGuessGameActivity(int currentIndex, GuessWordBean model) {
        Bundle toBundle;
        // The power cost is deducted from the local balance as the game is launched.
        AppContext.getInstance().removeUserPawer(Integer.parseInt(powerNeed));
        Class<? extends StudentBaseActivity> target;
        // The flag is 0 only until the first launch, when it is set to 1, so the guide screen
        // opens once and the normal game screen every time after. Both screens receive the same
        // sort, data and max_unlock extras.
        if ((int) SharedPreferencesUtils.getParam(this, "is_guide_guess_word_game", 0) == 0) {
            SharedPreferencesUtils.setParam(this, "is_guide_guess_word_game", 1);
            toBundle = new Bundle();
            toBundle.putInt("sort", currentIndex);
            toBundle.putSerializable("data", model);
            toBundle.putInt("max_unlock", student_max_level);
            target = GuessWordGuideActivity.class;
        } else {
            toBundle = new Bundle();
            toBundle.putInt("sort", currentIndex);
            toBundle.putSerializable("data", model);
            toBundle.putInt("max_unlock", student_max_level);
            target = GuessWordActivity.class;
        }
        toActivity(target, toBundle);
    }

    @Override
    protected void initData() {
        super.initData();
        // Expects an extra named "bundle" holding a PlayWordGameResponse.Data; the level fields
        // must be numeric strings, since Integer.parseInt throws on anything else.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        PlayWordGameResponse.Data data = (PlayWordGameResponse.Data) bundle.getSerializable("data");
        // A student level above the top level is clamped, so the tree never marks more levels than
        // exist.
        if (Integer.parseInt(data.student_level) > Integer.parseInt(data.max_level)) {
            data.student_level = data.max_level;
        }
        yellow_star = Integer.parseInt(data.student_level);
        max_level = Integer.parseInt(data.max_level);
        student_max_level = Integer.parseInt(data.student_max_level);
        mine_level = yellow_star;
        // max_level is persisted under "max_level" here and again on every server refresh.
        SharedPreferencesUtils.setParam(this, "max_level", max_level);
        current_over_rate = data.over_rate;
        mRate = Double.valueOf(data.over_rate);

        layoutInflater = LayoutInflater.from(GuessWordTreeActivity.this);
        noticeH = TDevice.getStatusBarHeight(this);
        screenW = DisplayUtil.getCurrDisplayWidth(GuessWordTreeActivity.this);
        // Design frame of 360x640 dp in pixels; the screen is mapped onto it by width only.
        rl_guan1_w = DisplayUtil.dp2px(GuessWordTreeActivity.this, 360);
        rl_guan1_h = DisplayUtil.dp2px(GuessWordTreeActivity.this, 640);
        abH = (int) ((float) (rl_guan1_h * screenW) / rl_guan1_w);

        imageW = DisplayUtil.dp2px(GuessWordTreeActivity.this, 50);
        imageW_H = DisplayUtil.dp2px(GuessWordTreeActivity.this, 25);
        // scale is above 1 when the screen is narrower in pixels than the design width.
        scale = (float) rl_guan1_w / screenW;
        adapter = new GuessWordRecyclerviewAdapter(this, guessTreeBeanList, imageW_H, screenW, student_max_level);
        // Game config: power per level, reward list, reward period, gold cost of an unlock and
        // lockNum, the number of levels between two locks. lockNum must parse to a positive
        // integer, since it is a divisor throughout the tree logic.
        powerNeed = AppContext.getInstance().getGoldPowerConfBean().data.conf.game_conf.yishenhanggame_tianzi.physical;
        rewardList = AppContext.getInstance().getGoldPowerConfBean().data.conf.game_conf.yishenhanggame_tianzi.reward;
        rewardTime = AppContext.getInstance().getGoldPowerConfBean().data.conf.game_conf.yishenhanggame_tianzi.reward_time;
        unlockGold = AppContext.getInstance().getGoldPowerConfBean().data.conf.game_conf.yishenhanggame_tianzi.unlock_gold_number;
        lockNum = AppContext.getInstance().getGoldPowerConfBean().data.conf.game_conf.yishenhanggame_tianzi.question_number;
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_guess_word_tree);
    }

    @Override
    public void initPresenter() {
        iGuessWordTreePresenter = new GuessWordTreePresenterImpl(this);
        // A single unlock request object is built here and sent for every gold unlock.
        mRequest = new GetUnlockGameRequest();
        mRequest.type = 2;
        mUnlockGamePresenter = new UnlockGamePresenterImpl(this);
        request = new GetOptionRequest();
        guessWordLevelImp = new GuessWordLevelImp(this);
    }


    @Override
    public void playWordGameCallback(PlayWordGameResponse response) {
        hideProgress();
        yellow_star = Integer.parseInt(response.data.student_level);
        max_level = Integer.parseInt(response.data.max_level);
        student_max_level = Integer.parseInt(response.data.student_max_level);
        SharedPreferencesUtils.setParam(this, "max_level", max_level);
        current_over_rate = response.data.over_rate;
        double rate = Double.valueOf(response.data.over_rate);
        tv_defeat.setText("您已击败" + (int) rate + "%的玩家,点击查看排行榜");
        setYun();
    }

    /**
     * 显示所有的关卡
     */
    private void showItems(int max_level) {
        // Reveals the first max_level slots, at most 14; lock slots are counted among them.
        if (max_level >= 14) {
            max_level = 14;
        }
        for (int i = 0; i < max_level; i++) {
            textViews.get(i).setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示黄颜色的关卡
     */
    private void showYellowItems(int yellowStar, int maxLevel) {
        if (yellowStar >= 14) {
            yellowStar = 14;
        }

        // Finds the slot of the next level, yellowStar + 1, by adding the locks before it: yellow
        // / lockNum of them, one fewer when it is a multiple of lockNum because that lock comes
        // after it. With lockNum 4 and yellowStar 4, level 5 gets one lock added and lands in slot
        // 6. It gets the next-star image only inside the 14 slots and only if yellowStar is below
        // student_max_level.
        int yellow = yellowStar + 1;
        if (yellow <= 14 && yellowStar < maxLevel) {
            int unlockNum = StringUtils.parseInt(lockNum);
            int n1 = yellow / unlockNum;
            int n2 = yellow % unlockNum;
            if (n2 == 0)
                n1--;
            yellow = yellow + n1;
            if (yellow - 1 < 14 && yellow - n1 - 1 < student_max_level)
                textViews.get(yellow - 1).setBackgroundResource(R.mipmap.iamge_next_star);
        }

        int unlockNum = StringUtils.parseInt(lockNum);
        int n1 = yellowStar / unlockNum;
        int n2 = yellowStar % unlockNum;
        // Slots covered by the passed levels plus the locks between them, capped at 14; lockNum 4
        // and yellowStar 4 give 5, so the lock after level 4 is painted yellow too, and updateTree
        // then repaints it as a lock.
        int small_level = yellowStar;
        small_level = small_level + n1;
        if (small_level > 14)
            small_level = 14;
        for (int j = 0; j < small_level; j++) {
            textViews.get(j).setVisibility(View.VISIBLE);
            textViews.get(j).setBackgroundResource(R.mipmap.image_star_yellow);
            textViews.get(j).setTextColor(Color.parseColor("#d33a3a"));
        }
    }

    @Subscribe
    public void subscribeFinishGuessWordEvent(FinishGuessWordEvent event) {
        // Only a pass at or beyond the current star level advances the tree; student_max_level is
        // taken from the event either way, but a redraw happens only when the level advances.
        int pass_level = event.sort;
        student_max_level = event.student_max_level;
        if (pass_level >= yellow_star) {
            yellow_star = pass_level;
            mine_level = yellow_star;
            double mRate = Double.valueOf(event.over_rate);
            tv_defeat.setText("您已击败" + (int) mRate + "%的玩家,点击查看排行榜");
            updateTree(yellow_star, max_level);
        }
    }

    /**
     * 创建树
     */
    private void setYun() {
        updateTree(yellow_star, max_level);
    }

    /**
     * Rebuilds the whole tree from a star level and a level count: clears the page list, reveals
     * and colours the fixed slots, marks locks and level numbers, then hands any pages to the
     * adapter and resets the background.
     */
    private void updateTree(int mine_level, int max_level) {
        adapter.setYellow_star(mine_level);
        guessTreeBeanList.clear();
        showItems(max_level);
        // Beyond 14 levels the extra slots need RecyclerView pages; otherwise only the fixed slots
        // are drawn.
        if (max_level > 14) {
            showYellowItems(mine_level, max_level);
            // number of lock slots inserted between the levels
            int n = max_level / Integer.parseInt(lockNum);
            // No lock follows the last level, so a multiple of lockNum loses one; with max_level
            // 30 and lockNum 4 there are 7 locks and 37 slots.
            if (max_level % Integer.parseInt(lockNum) == 0)
                n--;

            // slots beyond the first 14, split into pages of 20
            GuessTreeBean bean2;
            // Slots left after the fixed 14; in the example 37 - 14 = 23, giving one full page
            // starting at slot 15 and a page of 3 starting at slot 35.
            int max_level_yuyu = max_level + n - 14;
            int box_num = max_level_yuyu / 20;
            if (box_num > 0) {
                for (int i = 0; i < box_num; i++) {
                    bean2 = new GuessTreeBean(20);
                    if (i == 0) {
                        // firstItemIndex is the 1-based slot number of a page's first slot; pages
                        // are added in ascending order, which the writes by page number below rely
                        // on until the sort.
                        bean2.firstItemIndex = 15;
                    } else {
                        bean2.firstItemIndex = 20 * i + 15;
                    }
                    guessTreeBeanList.add(bean2);
                }
            }
            int yu_i = max_level_yuyu % 20;
            if (yu_i > 0) {
                bean2 = new GuessTreeBean(yu_i);
                bean2.firstItemIndex = box_num * 20 + 15;
                guessTreeBeanList.add(bean2);
            }

            int n1 = mine_level / Integer.parseInt(lockNum);
            // Slots up to mine_level, locks included; a multiple of lockNum has its lock after it,
            // so one lock fewer counts. With mine_level 20 and lockNum 4 that is 24 slots, 10 of
            // them on the first page.
            int small_level = mine_level + (mine_level % Integer.parseInt(lockNum) == 0 ? n1 - 1 : n1);
            int small_level_yuyu = small_level - 14;
            if (small_level_yuyu > 0) {
                int small_level_n = small_level_yuyu / 20;
                // Pages wholly covered by passed slots get a yellow count of 20.
                for (int i = 0; i < small_level_n; i++) {
                    guessTreeBeanList.get(i).first_yellow_index = 20 * small_level_n + 1;
                    guessTreeBeanList.get(i).yellow_star_count = 20;
                }
                int small_level_l = small_level_yuyu % 20;
                // The remaining yellow count goes to the next page only if such a page exists.
                if (small_level_n < guessTreeBeanList.size()) {
                    guessTreeBeanList.get(small_level_n).yellow_star_count = small_level_l;
                }
                if (small_level_yuyu < max_level_yuyu) {
                    // Marks where the next playable level sits: one past the last yellow slot, or
                    // two when that slot is a lock. In the example slot 25 is a lock, so level 21
                    // is page slot 12 and next_level becomes 11 (0-based); a remainder of 0 means
                    // the last index of the previous page.
                    int small_level_yuyu_lock = small_level_yuyu + 1;
                    // the next slot is a lock, skip over it
                    if ((small_level + 1) % (Integer.parseInt(lockNum) + 1) == 0)
                        small_level_yuyu_lock = small_level_yuyu_lock + 1;
                    int small_level_yuyu_n = small_level_yuyu_lock / 20;
                    int small_level_yuyu_l = small_level_yuyu_lock % 20;
                    if (small_level_yuyu_l == 0) {
                        guessTreeBeanList.get(small_level_yuyu_n - 1).next_level = 19;
                    } else {
                        guessTreeBeanList.get(small_level_yuyu_n).next_level = small_level_yuyu_l - 1;
                    }
                }
            }
            image_unlock_guang.setVisibility(View.GONE);
            // The i-th lock is at 0-based slot i * (lockNum + 1) - 1, so 4, 9, 14 and so on for
            // lockNum 4, and u_id - i + 1 is the number of levels before it.
            for (int i = 1; i <= n; i++) {
                int u_id = i * (Integer.parseInt(lockNum) + 1) - 1;
                if (i * (Integer.parseInt(lockNum) + 1) <= 14) {
                    // A lock whose preceding level count is below student_max_level is open; a
                    // closed lock gets the tag "-" plus its slot index, which onClick turns into a
                    // negative level. The glow goes 20 dp up and left of the closed lock right
                    // after the current star level, and its animation is fetched and started only
                    // once.
                    if (u_id - i + 1 < student_max_level) {
                        textViews.get(u_id).setBackgroundResource(R.mipmap.guess_word_unlock);
                        textViews.get(u_id).setText("");
                        textViews.get(u_id).setTag("已解锁");
                    } else {
                        textViews.get(u_id).setBackgroundResource(R.mipmap.guess_word_lock);
                        textViews.get(u_id).setText("");
                        textViews.get(u_id).setTag("-" + u_id);
                        if (u_id - i + 1 == yellow_star) {
                            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) image_unlock_guang.getLayoutParams();
                            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) textViews.get(u_id).getLayoutParams();
                            layoutParams2.topMargin = layoutParams1.topMargin - DisplayUtil.dp2px(this, 20);
                            layoutParams2.leftMargin = layoutParams1.leftMargin - DisplayUtil.dp2px(this, 20);
                            image_unlock_guang.setVisibility(View.VISIBLE);
                            if (animationUnlockDrawable == null) {
                                if (image_unlock_guang.getVisibility() == View.VISIBLE) {
                                    animationUnlockDrawable = (AnimationDrawable) image_unlock_guang.getDrawable();
                                    animationUnlockDrawable.start();
                                }
                            }
                        }
                    }
                }
                // Records the lock's position inside its page: u_id - 13 is its 1-based slot
                // beyond the fixed 14, so slot 35 (u_id 34) is index 0 of page 1, and a remainder
                // of 0 means index 19 of the page before. lock_level_num counts the locks recorded
                // for each page.
                int small_level_yuyu_yun = u_id - 13;
                int small_level_yuyu_yun_n = small_level_yuyu_yun / 20;
                int small_level_yuyu_yun_l = small_level_yuyu_yun % 20;
                if (small_level_yuyu_yun_l == 0 && small_level_yuyu_yun > 0) {
                    small_level_yuyu_yun_n--;
                    guessTreeBeanList.get(small_level_yuyu_yun_n).lock_level = 19;
                } else {
                    guessTreeBeanList.get(small_level_yuyu_yun_n).lock_level = small_level_yuyu_yun_l - 1;
                }
                guessTreeBeanList.get(small_level_yuyu_yun_n).lock_level_num = guessTreeBeanList.get(small_level_yuyu_yun_n).lock_level_num + 1;
            }
            for (int i = 0; i < textViews.size(); i++) {
                // A slot's level number is its index minus the locks before it, plus one; lock
                // slots had their text cleared and are skipped. With lockNum 4, slot index 5 shows
                // level 5.
                int x = i - i / (Integer.parseInt(lockNum) + 1);
                if (!textViews.get(i).getText().toString().equals("")) {
                    textViews.get(i).setText(String.valueOf(x + 1));
                    textViews.get(i).setTag(String.valueOf(x + 1));
                }
            }

            if (small_level_yuyu == 0) {
                // When the passed levels end exactly at the 14th slot, the next level is marked at
                // the first slot of the first page.
                guessTreeBeanList.get(0).next_level = 0;
            }
            // Pages are put in descending slot order so the highest levels come first in the list;
            // every write by page number above must happen before this sort.
            Collections.sort(guessTreeBeanList, new Comparator<GuessTreeBean>() {
                @Override
                public int compare(GuessTreeBean o1, GuessTreeBean o2) {
                    return o2.firstItemIndex - o1.firstItemIndex;
                }
            });
            // small_level_yuyu is zero or negative while the player has not passed beyond the
            // fixed 14 slots.
            adapter.setMax_yelllow(small_level_yuyu);
            adapter.updateList(guessTreeBeanList);
            setHeaderView();
            setFooterView();
        } else {
            // All levels fit in the fixed slots here, so the same next-star, yellow, lock and
            // numbering steps run without pages; no locks are counted when lockNum is 14 or more.
            int temp_star = mine_level;
            int n = 0;
            if (Integer.parseInt(lockNum) < 14) {
                n = max_level / Integer.parseInt(lockNum);
                int n1 = max_level % Integer.parseInt(lockNum);
                if (n1 == 0)
                    n--;
            }

            int yellow = temp_star + 1;
            int n1 = yellow / Integer.parseInt(lockNum);
            int n2 = yellow % Integer.parseInt(lockNum);
            if (n2 == 0)
                n1--;
            yellow = yellow + n1;
            if (yellow - 1 < 14 && yellow - n1 - 1 < student_max_level)
                textViews.get(yellow - 1).setBackgroundResource(R.mipmap.iamge_next_star);

            n1 = temp_star / Integer.parseInt(lockNum);
            n2 = temp_star % Integer.parseInt(lockNum);
            int small_level = temp_star;
            small_level = small_level + n1;
            if (small_level > 14)
                small_level = 14;
            for (int j = 0; j < small_level; j++) {
                textViews.get(j).setVisibility(View.VISIBLE);
                textViews.get(j).setBackgroundResource(R.mipmap.image_star_yellow);
                textViews.get(j).setTextColor(Color.parseColor("#d33a3a"));
            }
            image_unlock_guang.setVisibility(View.GONE);
            if (n >= 1) {
                for (int i = 1; i <= n; i++) {
                    int u_id = i * (Integer.parseInt(lockNum) + 1) - 1;
                    // Stops at the first lock that would lie beyond the 14 fixed slots.
                    if (u_id >= textViews.size())
                        break;
                    if (u_id - i + 1 < student_max_level) {
                        textViews.get(u_id).setBackgroundResource(R.mipmap.guess_word_unlock);
                        textViews.get(u_id).setText("");
                        textViews.get(u_id).setTag("已解锁");
                    } else {
                        textViews.get(u_id).setBackgroundResource(R.mipmap.guess_word_lock);
                        textViews.get(u_id).setText("");
                        textViews.get(u_id).setTag("-" + u_id);
                        if (u_id - i + 1 == yellow_star) {
                            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) image_unlock_guang.getLayoutParams();
                            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) textViews.get(u_id).getLayoutParams();
                            layoutParams2.topMargin = layoutParams1.topMargin - DisplayUtil.dp2px(this, 20);
                            layoutParams2.leftMargin = layoutParams1.leftMargin - DisplayUtil.dp2px(this, 20);
                            image_unlock_guang.setVisibility(View.VISIBLE);
                            if (animationUnlockDrawable == null) {
                                if (image_unlock_guang.getVisibility() == View.VISIBLE) {
                                    animationUnlockDrawable = (AnimationDrawable) image_unlock_guang.getDrawable();
                                    animationUnlockDrawable.start();
                                }
                            }
                        }
                    }
                }

                // Renumbering runs only when at least one lock exists; otherwise slots keep the
                // tags they already hold.
                for (int i = 0; i < textViews.size(); i++) {
                    int x = i - i / (Integer.parseInt(lockNum) + 1);
                    if (!textViews.get(i).getText().toString().equals("")) {
                        textViews.get(i).setText(String.valueOf(x + 1));
                        textViews.get(i).setTag(String.valueOf(x + 1));
                    }
                }
            }
        }

        // The background gets one row per page plus one more, or a single row when there are no
        // pages.
        bgAdapter = new GuessWordTreeBGAdapter(GuessWordTreeActivity.this, guessTreeBeanList.size() == 0 ? 1 : (guessTreeBeanList.size() + 1));
        lv_background.setAdapter(bgAdapter);
        // Only the first draw scrolls to the adapter's last item; later redraws keep the current
        // scroll position.
        if (firstIn) {
            firstIn = false;
            listview_guess_tree.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    /**
     * 点击事件
     */
    @Override
    public void onCLickOk(String data) {
        // USEPOWER fetches the question options for currentIndex, and getOptionCallback then opens
        // the game; USEGOLD first compares the cached gold with unlockGold and only asks the
        // server to unlock when it suffices. Any other data just restores full screen.
        if (data.equals(USEPOWER)) {
            showProgress(getResources().getString(R.string.waiting_moment));
            request.sort = String.valueOf(currentIndex);
            guessWordLevelImp.getAnswerOptionList(request);
        } else if (data.equals(USEGOLD)) {
            if (AppContext.getInstance().getGameBean().user_gold < Integer.parseInt(unlockGold)) {
                showToast("金币不足请先获取金币");
            } else {
                showProgress("正在解锁...");
                mUnlockGamePresenter.unlockGame(mRequest);
            }
        }
        hideSystemBar();
    }

    @Override
    public void onClickCancle(String data) {
        hideSystemBar();
    }

    @Override
    public void unlockGameCallback(GetUnlockGameResponse response) {
        // Code 0 means success: the new gold balance is stored, the pending target from
        // unlockLevel becomes student_max_level, the tree is redrawn and then the adapter learns
        // the new unlock limit.
        if (response.code == 0) {
            hideProgressSuccess("解锁成功");
            AppContext.getInstance().updateGameGold(response.data.mine_gold_num);
            int n = mine_level / Integer.parseInt(lockNum);
            int n1 = mine_level % Integer.parseInt(lockNum);
            student_max_level = temporarily_unlock_level;
            updateTree(mine_level, max_level);
            adapter.setMine_unlock_level(student_max_level);
        } else {
            hideProgress();
            showToast(response.msg);
        }
    }

    @Override
    public void unlockGameCallError() {
        hideProgressFailure("解锁失败");
    }

    @Override
    public void getOptionCallback(GetOptionResponse response) {
        // A non-zero code only shows the server message; currentIndex keeps the chosen level.
        if (response.code == 0) {
            toGuessGameActivity(currentIndex, response.data);
        } else {
            showToast(response.msg);
        }
    }

    @Override
    public void getOptionError() {

    }

    @Subscribe
    public void unlockLevel(GuessGameLevelClickEvent event) {
        String msg = "";
        // A negative level comes from a lock slot tag ("-" plus slot index). The unlock target is
        // the number of levels before that slot plus lockNum, capped at max_level.
        if (event.level < 0) {
            int level = Math.abs(event.level) - Math.abs(event.level) / (Integer.parseInt(lockNum) + 1);
            int mTemp_unlock_level = level + Integer.parseInt(lockNum);
            if (mTemp_unlock_level >= max_level) {
                mTemp_unlock_level = max_level;
            }

            // While unlocked levels remain unpassed, no unlock is offered and a not-yet-unlocked
            // message is shown.
            if (mine_level < student_max_level) {
                msg = "区域关卡未解锁";
            } else {
                // mm is the only target that can be bought: lockNum levels beyond the current
                // unlock, capped at max_level. The gold dialog appears only when the tapped lock
                // follows the passed levels (level - mine_level at most 1) and its target equals
                // mm; with lockNum 4, mine_level and student_max_level 8 and lock slot 9, level is
                // 8 and target and mm are both 12. A nearby lock with another target shows
                // nothing.
                int mm = student_max_level + Integer.parseInt(lockNum);
                if (mm >= max_level) {
                    mm = max_level;
                }
                if (mTemp_unlock_level < max_level) {
                    if (level - mine_level <= 1) {
                        if (mTemp_unlock_level == mm) {
                            String tips = "解锁至" + (mTemp_unlock_level) + "关需要" + unlockGold;
                            temporarily_unlock_level = mTemp_unlock_level;
                            useGold(tips);
                        }
                    } else {
                        msg = "区域关卡未解锁";
                    }
                } else {
                    if (level - mine_level <= 1) {
                        if (mTemp_unlock_level == mm) {
                            String tips = "解锁至" + (mTemp_unlock_level) + "关需要" + unlockGold;
                            temporarily_unlock_level = mTemp_unlock_level;
                            useGold(tips);
                        }
                    } else {
                        msg = "区域关卡未解锁";
                    }
                }
            }
        } else if (event.level <= student_max_level) {
            if (event.level <= 1 + mine_level) {
                currentIndex = event.level;
                showUsePowerDialog();
            } else {
                msg = "未解锁";
            }
        } else {
            msg = "未解锁";
        }
        if (!StringUtils.isEmpty(msg)) {
            showToast(msg);
        }
    }

    @Subscribe
    public void subscribeOverRateEvent(OverRateEvent event) {
    }

    private void showUnlockDialog() {
        // Uses the three-argument overload, which builds a separate confirm dialog tagged UNLOCK;
        // onCLickOk has no branch for that tag beyond restoring full screen.
        setUseGoldDialogFragment("区域关卡未完成", "确定", "取消");
        DialogHelp.showSpecifiedFragmentDialog(mLevelNeedUnlockDialog, fragmentManager, UNLOCK);
    }

    private void setUseGoldDialogFragment(String message, String ok, String Cancle) {
        if (mLevelNeedUnlockDialog == null) {
            mLevelNeedUnlockDialog = new DialogFragmentWithConfirm();
            mLevelNeedUnlockDialog.setOnClickCancleListener(this);
            mLevelNeedUnlockDialog.setOnClickOkListener(this);
            mLevelNeedUnlockDialog.setCancelable(false);
            mLevelNeedUnlockDialog.setTag(UNLOCK);
            mLevelNeedUnlockDialog.setTitle("提示");
            mLevelNeedUnlockDialog.setOk(ok);
            mLevelNeedUnlockDialog.setCancel(Cancle);
        }
        mLevelNeedUnlockDialog.setMessage(message);
    }

    @Override
    public void onClick(View v) {
        // Taps on opened locks do nothing; other tags parse to a level number or, for a closed
        // lock, a negative slot index, and take the same path as level-click events from the bus.
        if (!StringUtils.isEmpty(v.getTag().toString()) && v.getTag().toString().equals("已解锁"))
            return;
        int currentIndex = StringUtils.parseInt(v.getTag().toString());
        GuessGameLevelClickEvent event = new GuessGameLevelClickEvent(currentIndex);
        unlockLevel(event);
    }
}
