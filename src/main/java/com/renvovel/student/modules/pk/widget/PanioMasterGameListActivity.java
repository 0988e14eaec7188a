/*
 * Lists piano-master songs, lets the player pick one, and then either unlocks it with gold or
 * plays it by spending power. The first page comes from the launching intent; pull-to-refresh and
 * load-more fetch pages through the list presenter, sharing isRefresh, isLoadMore and the
 * request's page counter with the list callbacks. mSelectedBean and mSelectedPosition feed the
 * start, unlock and leaderboard paths. Starting a song animates, reuses or downloads its XML and
 * asks UDPProxy to convert it; the MusicXmlToJsonEvent then deducts power and opens the guide or
 * game screen.
 */
package com.renvovel.student.modules.pk.widget;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.lanlelix.swipe.BGANoramlRefreshViewHolder;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.squareup.otto.Subscribe;
import com.renvovel.student.AppContext;
import com.renvovel.student.R;
import com.renvovel.student.base.StudentBaseActivity;
import com.renvovel.student.common.constants.G;
import com.renvovel.student.common.net.udpAPI.UDPProxy;
import com.renvovel.student.common.views.CustomToast;
import com.renvovel.student.common.views.DialogByGoldFragmentForPanioMaster;
import com.renvovel.student.common.views.DialogByPowerFragmentForPanioMaster;
import com.renvovel.student.common.views.DialogFragmentUseGoldForPanioMaster;
import com.renvovel.student.common.views.DialogFragmentWithTipForPanioMaster;
import com.renvovel.student.event.MusicXmlToJsonEvent;
import com.renvovel.student.event.RefreshGameListEvent;
import com.renvovel.student.interfaces.OnClickCancleListener;
import com.renvovel.student.interfaces.OnClickOkListener;
import com.renvovel.student.modules.pk.adapter.PanioMasterGameListAdapter;
import com.renvovel.student.modules.pk.bean.PanioMasterGameBean;
import com.renvovel.student.modules.pk.holder.PanioMasterListViewHolder;
import com.renvovel.student.modules.pk.presenter.ExchangePowerPresenterImp;
import com.renvovel.student.modules.pk.presenter.PanioMasterGameListPresenterImpl;
import com.renvovel.student.modules.pk.view.ExchangePowerView;
import com.renvovel.student.modules.pk.view.PanioMasterListView;
import com.renvovel.student.modules.pk.vo.request.ExchangePowerRequest;
import com.renvovel.student.modules.pk.vo.request.GetPanioMasterListRequest;
import com.renvovel.student.modules.pk.vo.request.GetUnlockPanioMasterGameRequest;
import com.renvovel.student.modules.pk.vo.response.GetPanioMasterGameResponse;
import com.renvovel.student.modules.pk.vo.response.GetUnlockPanioMasterGameResponse;
import com.renvovel.student.modules.pk.vo.response.UnlockLevelResponse;
import com.renvovel.student.utils.DialogHelp;
import com.renvovel.student.utils.DisplayUtil;
import com.renvovel.student.utils.NetUtils;
import com.renvovel.student.utils.SharedPreferencesUtils;
import com.renvovel.student.utils.StringUtils;

import java.io.File;
import java.util.List;

/**
 * 钢琴大师游戏列表
 */
public class PanioMasterGameListActivity extends StudentBaseActivity implements PanioMasterListViewHolder.OnGameItemSelectedListener, OnClickOkListener, DialogByGoldFragmentForPanioMaster.OnSingleConfirmClickListener, ExchangePowerView, DialogByPowerFragmentForPanioMaster.OnPanioMasterItemClickListener, PanioMasterListView, OnClickCancleListener, BGARefreshLayout.BGARefreshLayoutDelegate {
    /**
     * Tag under which the tips dialog is shown through the fragment manager and set on the dialog
     * itself.
     */
    public static final String TIPS = "TIPS";
    @Bind(R.id.lin_panio_master)
    LinearLayout layout_parent;                                  //根布局
    @Bind(R.id.refreshLayout_panio_master)
    BGARefreshLayout mBGARefreshLayout;                         //下拉刷新，加载更多
    @Bind(R.id.recyclerview_panio_master)
    RecyclerView panioRecyclerView;                             //列表
    @Bind(R.id.img_panio_master_can_pull)
    ImageView imagePull;                                        //提醒可上拉加载更多
    @Bind(R.id.img_paino_master_back)
    View img_paino_master_back;                                 //返回键
    @Bind(R.id.img_paino_master_tip)
    View panioMasterRewardTips;                                 //奖励规则提示
    @Bind(R.id.img_panio_master_start)
    ImageView startGame;                                        //开始游戏按钮
    @Bind(R.id.tv_panio_master_tili)
    TextView tili;                                              //体力
    @Bind(R.id.lin_power_need)
    LinearLayout ll_power;                                      //显示体力
    @Bind(R.id.lin_tili_anim)
    LinearLayout ll_animation;                                  //体力消耗动画
    @Bind(R.id.tv_panio_master_tili_anim)
    TextView tiliAnim;                                          //动画中的体力
    @Bind(R.id.tv_panio_master_bill)
    ImageView panioMasterBill;                                  //排行榜

    /**
     * Song read by the start button, unlock, leaderboard and game-launch paths; initData makes it
     * the first song from the intent.
     */
    private PanioMasterGameBean.PanioMasterBean mSelectedBean;  //选中的曲目
    /**
     * Adapter index of mSelectedBean; unLockPanioMasterGameCallBack uses it to mark the unlocked
     * row, so it is reset to 0 whenever page one replaces the list.
     */
    private int mSelectedPosition;                              //选中的位置
    private PanioMasterGameListAdapter mAdapter;                //列表适配器
    private PanioMasterGameListPresenterImpl mGameListPresenter;//列表接口
    /**
     * Its page field is the paging cursor: it is set to 1 on refresh, raised on load-more, and
     * lowered again when a load-more fails or returns no songs.
     */
    private GetPanioMasterListRequest mGameListRequest;         //列表请求参数
    private GetUnlockPanioMasterGameRequest mUnlockGameRequest;

    /**
     * Set by the refresh-layout delegate methods and cleared in the list callbacks, so each
     * callback ends only the spinner that was actually started.
     */
    boolean isRefresh = false;
    boolean isLoadMore = false;

    private DialogFragmentWithTipForPanioMaster mTipsDialog;
    private DialogByGoldFragmentForPanioMaster mDialogByGoldFragment;   //金币不足Dialog
    private DialogByPowerFragmentForPanioMaster mDialogByPowerFragment;
    /**
     * Tag for the unlock dialog; onCLickOk compares the tag it receives with this value to know an
     * unlock was confirmed.
     */
    public static final String USEGOLD = "USEGOLD";
    private DialogFragmentUseGoldForPanioMaster mUserGoldDialog;

    /**
     * 设置机型隐藏虚拟键
     */
    private String model;
    /**
     * Read together with model in onCreate; the pair is matched against one hard-coded model and
     * manufacturer, and on that device the fullscreen and navigation-hiding setup is skipped.
     */
    private String manufacturer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Stored in fields because onResume and the system UI visibility listener repeat the same
        // device check.
        model = android.os.Build.MODEL;
        manufacturer = android.os.Build.MANUFACTURER;
        // Runs for every device except the hard-coded pair, and also when the model or
        // manufacturer is empty. requestWindowFeature must run before any content view is set,
        // which is why this block comes before super.onCreate.
        if (StringUtils.isEmpty(model) || StringUtils.isEmpty(manufacturer) || !(model.equals("GT-N7100") && manufacturer.equals("samsung"))) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            Window window = getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#000000")));
            WindowManager.LayoutParams params = window.getAttributes();
            // Hides the navigation bar in immersive mode through the window attributes.
            params.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE;
            window.setAttributes(params);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (StringUtils.isEmpty(model) || StringUtils.isEmpty(manufacturer) || !(model.equals("GT-N7100") && manufacturer.equals("samsung"))) {
            // Hides the navigation bar again on every resume, with the same device exclusion as
            // onCreate.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
        // Restores the root layout that onStop hid.
        layout_parent.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Hides the whole layout while the activity is stopped; onResume shows it again.
        layout_parent.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancels both reusable toasts so neither stays on screen after the activity leaves the
        // foreground.
        if (toast != null) {
            toast.cancel();
        }

        if (power_toast != null) {
            power_toast.cancel();
        }
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        super.initData();
        // Client for the song XML downloads made in downLoadXml.
        utils = new HttpUtils();
        mAdapter = new PanioMasterGameListAdapter(this, this);
        //初始化体力
        powerNeed = AppContext.getInstance().getGoldPowerConfBean().data.conf.game_conf.yishenhanggame_gangqin.physical;
        // powerNeed, rewardList and rewardTime come from the app-wide gold and power config.
        // powerNeed is a string that subscribeMusicXmlToJsonEvent later parses with
        // Integer.parseInt, so it must hold a whole number.
        rewardList = AppContext.getInstance().getGoldPowerConfBean().data.conf.game_conf.yishenhanggame_gangqin.reward;
        rewardTime = AppContext.getInstance().getGoldPowerConfBean().data.conf.game_conf.yishenhanggame_gangqin.reward_time;
        // Both labels show the power cost with a leading minus; for example, a cost of "5" is
        // shown as "-5".
        tili.setText("-" + powerNeed);
        tiliAnim.setText("-" + powerNeed);

        // The intent must carry a Bundle under "bundle" holding a non-empty Serializable list
        // under "data"; otherwise the lines below throw, on the null bundle or on get(0).
        Bundle bundle = getIntent().getBundleExtra("bundle");
        List<PanioMasterGameBean.PanioMasterBean> dataList = (List<PanioMasterGameBean.PanioMasterBean>) bundle.getSerializable("data");
        mAdapter.addAll(dataList);
        // The first song starts out selected so the start button has a target before any tap.
        dataList.get(0).setIs_select(true);
        mSelectedBean = dataList.get(0);
        mSelectedPosition = 0;
        // An is_unlock of "0" means locked: the button shows the unlock image and the power-cost
        // row is hidden. Any other value shows the start image and the cost.
        // OnItemSelectedListener and the page-one list callback repeat this branch.
        if (mSelectedBean.is_unlock.equals("0")) {
            startGame.setBackgroundResource(R.mipmap.image_unlock_panio_game);
            ll_power.setVisibility(View.GONE);
        } else {
            startGame.setBackgroundResource(R.mipmap.image_start_panio_game);
            ll_power.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化事件
     */
    @Override
    protected void initEvent() {
        // Sends pull-to-refresh and load-more to the two BGARefreshLayout delegate methods at the
        // end of the class.
        mBGARefreshLayout.setDelegate(this);
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(
                new View.OnSystemUiVisibilityChangeListener() {
                    @Override
                    public void onSystemUiVisibilityChange(int options) {
                        // Leaves the excluded device untouched, matching onCreate and onResume.
                        if (!StringUtils.isEmpty(model) && !StringUtils.isEmpty(manufacturer)
                                && model.equals("GT-N7100") && manufacturer.equals("samsung")) {
                            return;
                        }
                        int flag;
                        // From KitKat on, immersive sticky hides the bars again after the user
                        // swipes them in. Older versions use low-profile instead, because the
                        // immersive flags do not exist there.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            flag = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                        } else {
                            flag = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                    | View.SYSTEM_UI_FLAG_LOW_PROFILE;
                        }
                        // Reapplies the flags on every system UI visibility change, so bars that
                        // reappear are hidden again.
                        getWindow().getDecorView().setSystemUiVisibility(flag);
                    }
                });
        startGame.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the whole gesture, so all of the start button's press
                // handling lives in this touch listener.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Shrinks the button to 98% on touch down; the up branch animates it back
                        // to full size.
                        shrinkAnim(v);
                        break;
                    case MotionEvent.ACTION_UP:
                        // Disabled at once so a second tap cannot start another run. It is enabled
                        // again when the song is locked, when there is no network, when a download
                        // fails, when the converted-song event arrives, or when another song is
                        // selected.
                        startGame.setEnabled(false);
                        AnimatorSet set = new AnimatorSet();
                        ObjectAnimator animatorX = ObjectAnimator.ofFloat(v, "scaleX", 0.98f, 1f);
                        ObjectAnimator animatorY = ObjectAnimator.ofFloat(v, "scaleY", 0.98f, 1f);
                        set.playTogether(animatorY, animatorX);
                        set.setDuration(100);
                        set.start();
                        set.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                // Locked songs open the unlock dialog; unlocked songs play the
                                // power-cost animation and then fetch the song XML.
                                if (mSelectedBean.is_unlock.equals("0")) {                //判断是否是未解锁的乐曲
                                    startGame.setEnabled(true);
                                    showUnlockDialog();
                                } else {
                                    ll_animation.setVisibility(View.VISIBLE);
                                    // The cost row slides 30 dp down while fading out over 500 ms.
                                    TranslateAnimation animation1 = new TranslateAnimation(0f, 0f, 0, DisplayUtil.dp2px(PanioMasterGameListActivity.this, 30f));
                                    AlphaAnimation animation2 = new AlphaAnimation(1f, 0f);
                                    AnimationSet set = new AnimationSet(true);
                                    set.addAnimation(animation1);
                                    set.addAnimation(animation2);
                                    set.setInterpolator(new DecelerateInterpolator());
                                    set.setDuration(500);
                                    ll_animation.startAnimation(set);
                                    // Runs 600 ms later, just after the 500 ms animation ends, so
                                    // the row is hidden and the download starts only once the
                                    // animation has played.
                                    mHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            ll_animation.setVisibility(View.GONE);
                                            downLoadXml(mSelectedBean.note_url);
                                        }
                                    }, 600);
                                }
                            }
                        });
                        break;
                    default:
                        break;
                }
                return true;
            }
        });

        panioMasterBill.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Without a network the touch is rejected before any press animation, and
                // returning false leaves the event unconsumed.
                if (!NetUtils.isNetworkConnected(PanioMasterGameListActivity.this)) {
                    com.renvovel.student.utils.Toast.makeTextError(PanioMasterGameListActivity.this, getResources().getString(R.string.net_error), Toast.LENGTH_SHORT).show();
                    return false;
                }
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        shrinkAnim(v);
                        break;
                    case MotionEvent.ACTION_UP:
                        // Disabled during the 100 ms bounce to block a repeat tap, then enabled
                        // again just before the leaderboard opens.
                        panioMasterBill.setEnabled(false);
                        AnimatorSet set = new AnimatorSet();
                        ObjectAnimator animatorX = ObjectAnimator.ofFloat(v, "scaleX", 0.98f, 1f);
                        ObjectAnimator animatorY = ObjectAnimator.ofFloat(v, "scaleY", 0.98f, 1f);
                        set.playTogether(animatorY, animatorX);
                        set.setDuration(100);
                        set.start();
                        set.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                panioMasterBill.setEnabled(true);
                                // The leaderboard screen receives the selected song's id and name
                                // under "panioId" and "panioName".
                                Bundle bundle = new Bundle();
                                bundle.putString("panioId",mSelectedBean.id);
                                bundle.putString("panioName",mSelectedBean.name);
                                toActivity(PanioMasterBillActivity.class,bundle);
                            }
                        });
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                    default:
                        break;
                }
                return true;
            }
        });

        /**
         * 提示列表可继续上拉
         */
        panioRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Uses the last child the layout manager has laid out and compares its bottom with
                // the list's bottom minus its bottom padding.
                View childView = recyclerView.getLayoutManager().getChildAt(recyclerView.getLayoutManager().getChildCount() - 1);
                int lastChildBottom = childView.getBottom();
                int recyclerBottom = recyclerView.getBottom() - recyclerView.getPaddingBottom();
                int lastPosition = recyclerView.getLayoutManager().getPosition(childView);
                // The hint hides only when the last adapter item is showing and its bottom sits
                // exactly on that inner edge; with 20 items, the last child must be position 19
                // and fully in view. Otherwise the hint comes back.
                if (lastChildBottom == recyclerBottom && lastPosition == recyclerView.getLayoutManager().getItemCount() - 1) {
                    imagePull.clearAnimation();
                    imagePull.setVisibility(View.GONE);
                } else {
                    // Restarts the bounce only on the change from GONE to VISIBLE, not on every
                    // scroll step.
                    if (imagePull.getVisibility() == View.GONE) {
                        imagePull.setVisibility(View.VISIBLE);
                        transAnimation(imagePull);
                    }
                }

            }
        });
    }

    private void transAnimation(ImageView view) {
        // Moves the hint 20 dp down over 1.5 s, repeating forever with linear timing; each call
        // replaces tranAnimation with a new instance.
        tranAnimation = new TranslateAnimation(0f, 0f, 0, DisplayUtil.dp2px(this, 20f));
        tranAnimation.setDuration(1500);
        tranAnimation.setRepeatCount(TranslateAnimation.INFINITE);
        tranAnimation.setInterpolator(new LinearInterpolator());
        view.setAnimation(tranAnimation);
        tranAnimation.start();
    }


    /**
     * Latest bounce animation made by transAnimation.
     */
    TranslateAnimation tranAnimation;

    /**
     * 初始化视图
     */
    @Override
    protected void initView() {
        super.initView();
        // Both toasts are built once here and reused by the power and gold checks; onPause cancels
        // them.
        power_toast = CustomToast.getToast(this, "体力不足哟!");
        toast = CustomToast.getToast(this, "您的金币不足，请先获取金币");

        mBGARefreshLayout.setRefreshViewHolder(new BGANoramlRefreshViewHolder(this, true));
        panioRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        panioRecyclerView.setItemAnimator(new DefaultItemAnimator());
        panioRecyclerView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        panioRecyclerView.setAdapter(mAdapter);
        // Starts the pull hint bouncing straight away; the scroll listener stops it at the list's
        // end and starts it again when the list leaves the end.
        transAnimation(imagePull);
    }

    /**
     * 加载Activity布局
     */
    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_panio_master_game_list);
    }

    /**
     * 初始化Presenter
     */
    @Override
    public void initPresenter() {
        // Every request and presenter object is created here; the unlock, purchase and paging
        // flows use them without null checks.
        request = new ExchangePowerRequest();
        powerPresenterImp = new ExchangePowerPresenterImp(this);
        mGameListRequest = new GetPanioMasterListRequest();
        mUnlockGameRequest = new GetUnlockPanioMasterGameRequest();
        mGameListPresenter = new PanioMasterGameListPresenterImpl(this);
    }

    /**
     * 点击事件
     */
    @OnClick({R.id.img_paino_master_back, R.id.img_paino_master_tip})
    public void viewOnClick(View v) {
        // Reached through the debouncing listeners that the view binder attaches to these two
        // views.
        switch (v.getId()) {
            case R.id.img_paino_master_back:
                // Posts a RefreshGameListEvent before closing so a subscriber can reload its game
                // list.
                sendEvent(new RefreshGameListEvent());//返回前通知刷新游戏列表
                finish();
                break;
            case R.id.img_paino_master_tip:
                showTipsDialog();
                break;
        }
    }

    /**
     * Reward period code from the config: only "2" selects the monthly settlement text in the tips
     * dialog; any other value, including the default "1", selects the weekly text.
     */
    private String rewardTime = "1";

    /**
     * 操作提示框
     */
    private void showTipsDialog() {
        // The dialog text is rebuilt on every show from powerNeed, rewardTime and rewardList.
        setTipsDialog("每段旋律演奏需要" + powerNeed, rewardTime.equals("2") ? "单曲排行榜不同名次每自然月结算奖励" : "单曲排行榜不同名次每自然周结算奖励", rewardList);
        DialogHelp.showSpecifiedFragmentDialog(mTipsDialog, fragmentManager, TIPS);
    }

    /**
     * 发送TipsDialog需要的参数
     *
     * @param messageTip 介绍
     */
    private void setTipsDialog(String message, String messageTip, List<String> rewardList) {
        // The dialog is created and wired only once and then reused; later calls change only its
        // texts.
        if (mTipsDialog == null) {
            mTipsDialog = new DialogFragmentWithTipForPanioMaster();
            mTipsDialog.setCancelable(false);
            mTipsDialog.setOnClickOkListener(this);
            mTipsDialog.setTag(TIPS);
        }
        mTipsDialog.setMessage(message);
        mTipsDialog.setMessageTip(messageTip);
        mTipsDialog.setRewardList(rewardList);
    }

    /**
     * 解锁提示框
     */
    private void showUnlockDialog() {
        // Checked before the dialog opens, so the unlock is not offered while offline.
        if (!NetUtils.isNetworkConnected(PanioMasterGameListActivity.this)) {
            com.renvovel.student.utils.Toast.makeTextError(PanioMasterGameListActivity.this, getResources().getString(R.string.net_error), Toast.LENGTH_SHORT).show();
            return;
        }
        setUseGoldDialogFragment("歌曲解锁需要" + mSelectedBean.unlock_gold_number, "是否解锁歌曲?", "解锁", "取消");
        DialogHelp.showSpecifiedFragmentDialog(mUserGoldDialog, fragmentManager, USEGOLD);
    }

    /**
     * 解锁提示框
     */
    private void setUseGoldDialogFragment(String message, String messageTip, String ok, String cancel) {
        // The title and button labels are set only when the dialog is first created; later calls
        // change only the two message lines, so other ok or cancel labels passed afterwards are
        // ignored.
        if (mUserGoldDialog == null) {
            mUserGoldDialog = new DialogFragmentUseGoldForPanioMaster();
            mUserGoldDialog.setOnClickCancleListener(this);
            mUserGoldDialog.setOnClickOkListener(this);
            mUserGoldDialog.setCancelable(false);
            mUserGoldDialog.setTag(USEGOLD);
            mUserGoldDialog.setTitle("提示");
            mUserGoldDialog.setOk(ok);
            mUserGoldDialog.setCancel(cancel);
        }
        mUserGoldDialog.setMessage(message);
        mUserGoldDialog.setMessageTip(messageTip);
    }

    /**
     * 点击事件
     */
    @Override
    public void onCLickOk(String deType) {
        // Only a confirmation from the unlock dialog acts here; any other tag reaching this shared
        // listener, such as one from the tips dialog, does nothing.
        if (deType.equals(USEGOLD)) {
            // Checks local gold against the price before calling the server: 30 gold held against
            // a price of "50" shows the gold toast and sends nothing.
            if (AppContext.getInstance().getGameBean().user_gold < StringUtils.parseInt(mSelectedBean.unlock_gold_number)) { //如果玩家金币不足，提示通知
                toast.show();
                return;
            } else {
                showProgress("正在解锁...");
                // The song id goes through Integer.parseInt, so it must be a decimal string.
                mUnlockGameRequest.piano_id = Integer.parseInt(mSelectedBean.id);
                mGameListPresenter.unLockPanioMasterGame(mUnlockGameRequest);
            }
        }
    }

    @Override
    public void onClickCancle(String tag) {

    }

    /**
     * 金币不足提示框
     */
    private void showGoldTipDialog() {
        // Built once, then reused under the "gold" tag.
        if (mDialogByGoldFragment == null) {
            mDialogByGoldFragment = DialogByGoldFragmentForPanioMaster.newInstance(getResources().getString(R.string.gold_alert));
            mDialogByGoldFragment.setCancelable(false);
            mDialogByGoldFragment.setOnSingleConfirmClickListener(this);
        }
        DialogHelp.showSpecifiedFragmentDialog(mDialogByGoldFragment, fragmentManager, "gold");
    }

    /**
     * Power amount of the purchase in progress; set in onBuyItemClick and added to local power
     * only when the exchange succeeds.
     */
    private int powerPhysical;

    @Override
    public void onCloseItemClick() {

    }

    /**
     * 体力不足提示框
     */
    private void showPowerBuyDialog() {
        if (mDialogByPowerFragment == null) {
            // Built once, then reused under the "power" tag; its item clicks arrive at
            // onBuyItemClick.
            mDialogByPowerFragment = DialogByPowerFragmentForPanioMaster.newInstance(getResources().getString(R.string.power_alert));
            mDialogByPowerFragment.setCancelable(false);
            mDialogByPowerFragment.setOnPanioMasterItemClickListener(this);
        }
        DialogHelp.showSpecifiedFragmentDialog(mDialogByPowerFragment, fragmentManager, "power");
    }

    /**
     * 购买体力回调
     */
    @Override
    public void exchangePowerCallBack(UnlockLevelResponse response) {
        // On success, local power grows by the amount requested, local gold is replaced by the
        // server's remaining count, and the purchase dialog closes.
        if (response.code == 0) {
            hideProgressSuccess("购买成功");
            AppContext.getInstance().addUserPawer(powerPhysical);       //增加体力值
            AppContext.getInstance().updateGameGold(response.getData().getMine_gold_num()); //更新玩家剩余金币数量
            mDialogByPowerFragment.dismiss();
        } else {
            hideProgressFailure("购买失败");
        }
    }

    /**
     * 购买体力失败
     */
    @Override
    public void exchangePowerError() {
        // A network or presenter error ends the progress with the same failure text as a non-zero
        // code.
        hideProgressFailure("购买失败");
    }

    @Override
    public void onConfirmClick(String confirmType) {

    }

    @Override
    public void onBuyItemClick(int physical) {
        // Remembered so that exchangePowerCallBack can credit this value once the server accepts
        // the purchase.
        this.powerPhysical = physical;
        showProgress("正在购买");
        request.physical = physical;
        powerPresenterImp.exchangePower(request);//请求接口
    }

    /**
     * Scales the view to 98% over 100 ms; the touch listeners' up branches scale it back to full
     * size.
     */
    private void shrinkAnim(View v) {
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(v, "scaleX", 1f, 0.98f);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(v, "scaleY", 1f, 0.98f);
        set.playTogether(animatorY, animatorX);
        set.setDuration(100);
        set.start();
    }

    @Override
    public void OnItemSelectedListener(int position) {
        // Negative positions are ignored. Any real selection enables the start button again, even
        // if an earlier run left it disabled.
        if (position < 0)
            return;
        startGame.setEnabled(true);
        this.mSelectedBean = mAdapter.getItem(position);
        this.mSelectedPosition = position;
        if (mSelectedBean.is_unlock.equals("0")) {
            startGame.setBackgroundResource(R.mipmap.image_unlock_panio_game);
            ll_power.setVisibility(View.GONE);
        } else {
            startGame.setBackgroundResource(R.mipmap.image_start_panio_game);
            ll_power.setVisibility(View.VISIBLE);
        }

        // Only the tapped item keeps is_select true; the full notify redraws every row to show the
        // change.
        List<PanioMasterGameBean.PanioMasterBean> list = mAdapter.getAllData();
        for (int i = 0; i < list.size(); i++) {
            if (i == position) {
                list.get(i).setIs_select(true);
            } else {
                list.get(i).setIs_select(false);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 钢琴大师游戏列表回调
     */
    @Override
    public void getPanioMasterGameListCallback(GetPanioMasterGameResponse response) {
        // Each flag ends only its own spinner and is then cleared, so a later callback does not
        // end it a second time.
        if (isRefresh) {
            mBGARefreshLayout.endRefreshing();
            isRefresh = false;
        }
        if (isLoadMore) {
            mBGARefreshLayout.endLoadingMore();
            isLoadMore = false;
            // A failed or empty load-more undoes its page increment: if page 3 returns no songs,
            // the cursor goes back to 2 and the next load-more asks for 3 again.
            if (response.code != 0 || response.data.getList() == null || response.data.getList().size() == 0) {
                mGameListRequest.page -= 1;
            }
        }

        if (response.code == 0 && response.data.getList() != null && response.data.getList().size() > 0) {
            List<PanioMasterGameBean.PanioMasterBean> list = response.data.getList();
            // Page one, from a refresh, replaces the list and moves the selection to its first
            // song with the same lock-state button logic as initData; later pages are appended and
            // keep the current selection.
            if (mGameListRequest.page == 1) {
                mAdapter.clear();
                list.get(0).setIs_select(true);
                mSelectedBean = list.get(0);
                mSelectedPosition = 0;
                if (mSelectedBean.is_unlock.equals("0")) {
                    startGame.setBackgroundResource(R.mipmap.image_unlock_panio_game);
                    ll_power.setVisibility(View.GONE);
                } else {
                    startGame.setBackgroundResource(R.mipmap.image_start_panio_game);
                    ll_power.setVisibility(View.VISIBLE);
                }
            }
            mAdapter.addAll(list);
        }
    }


    @Override
    public void getPanioMasterGameListError() {
        // Same cleanup as the success path, except that a failed load-more always rolls its page
        // back.
        if (isRefresh) {
            mBGARefreshLayout.endRefreshing();
            isRefresh = false;
        }
        if (isLoadMore) {
            mBGARefreshLayout.endLoadingMore();
            isLoadMore = false;
            mGameListRequest.page -= 1;
        }
    }

    @Override
    public void unLockPanioMasterGameCallBack(GetUnlockPanioMasterGameResponse response) {
        if (response.code == 0) {
            hideProgressSuccess("解锁成功");
            // Marks the selected row unlocked locally without fetching the list again, switches
            // the button to start, and replaces local gold with the server's remaining count.
            PanioMasterGameBean.PanioMasterBean bean = mAdapter.getItem(mSelectedPosition);
            bean.setIs_unlock("1");
            mAdapter.notifyItemChanged(mSelectedPosition, bean);  //刷新单个item
            startGame.setBackgroundResource(R.mipmap.image_start_panio_game);
            ll_power.setVisibility(View.VISIBLE);
            AppContext.getInstance().updateGameGold(response.data.mine_gold_num);
        } else {
            hideProgressFailure("解锁失败");
        }
    }

    @Override
    public void unLockPanioMasterGameError() {
        hideProgressFailure("解锁失败");
    }

    File musicFile;
    String path;
    HttpUtils utils;

    /**
     * 下载Xml文件
     */
    public void downLoadXml(String url) {
        // The file name is the text after the last File.separator in the URL; for example,
        // "a/b/song.xml" yields "song.xml".
        String filename = url.substring(url.lastIndexOf(File.separator) + 1, url.length());//获取文件名字
        File musicDir = new File(G.APP_XML);//获取文件目录
        if (!musicDir.exists()) {
            musicDir.mkdirs();//不存在创建路径
        }
        // The cached copy is kept at G.APP_XML plus the file name; if it already exists, it is
        // reused without any download.
        path = G.APP_XML + filename;//获取文件路径
        musicFile = new File(path);
        if (musicFile.exists()) {
            // The conversion result arrives later as a MusicXmlToJsonEvent, which
            // subscribeMusicXmlToJsonEvent handles.
            UDPProxy.getMusicJson(path);
        } else {
            if (!NetUtils.isNetworkConnected(this)) {
                com.renvovel.student.utils.Toast.makeTextError(this, getResources().getString(R.string.net_error), Toast.LENGTH_SHORT).show();
                startGame.setEnabled(true);
                return;
            }
            // The progress shown here is hidden by the converted-song event or by the download
            // failure branch.
            showProgress(false, getResources().getString(R.string.waiting_moment));
            utils.download(url, path, new RequestCallBack<File>() {
                @Override
                public void onSuccess(ResponseInfo<File> file) {
                    UDPProxy.getMusicJson(path);
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    // Deletes any partly written file so the next attempt downloads again instead
                    // of reusing a broken copy.
                    startGame.setEnabled(true);
                    hideProgressFailure("下载失败");
                    if (musicFile.exists()) {
                        musicFile.delete();
                    }
                }
            });
        }
    }

    /**
     * Created when the activity is constructed; used only for the delayed download start after the
     * power animation.
     */
    Handler mHandler = new Handler();

    /**
     * 将Xml文件转换成Json文件回调，
     */

    @Subscribe
    public void subscribeMusicXmlToJsonEvent(MusicXmlToJsonEvent event) {
        // Re-enables start and hides the progress on every event, before the power check runs.
        startGame.setEnabled(true);
        hideProgress();
        // Power is checked only now, after the download and conversion: 3 power against a cost of
        // "5" shows the power toast and opens nothing.
        if (AppContext.getInstance().getGameBean().user_power < Integer.parseInt(powerNeed)) {
            power_toast.show();
            return;
        } else {
            // Power is deducted locally before the next screen opens.
            AppContext.getInstance().removeUserPawer(Integer.parseInt(powerNeed));
            Bundle bundle;
            Class targetClass;
            // On the first launch, when the stored flag is 0, the guide screen opens and the flag
            // is set to 1, so later launches go straight to the game screen. Both screens get the
            // same song id, bpm, converted JSON and name.
            if ((int) SharedPreferencesUtils.getParam(this, "is_guide_paino_master_game", 0) == 0) {
                SharedPreferencesUtils.setParam(this, "is_guide_paino_master_game", 1);
                bundle = new Bundle();
                bundle.putString("piano_id", mSelectedBean.id);
                bundle.putString("bpm", mSelectedBean.bpm);
                bundle.putString("xmljson", event.music_json);
                bundle.putString("panioName", mSelectedBean.name);
                targetClass = PainoMasterGuideActivity.class;
            } else {
                bundle = new Bundle();
                bundle.putString("piano_id", mSelectedBean.id);
                bundle.putString("bpm", mSelectedBean.bpm);
                bundle.putString("xmljson", event.music_json);
                bundle.putString("panioName", mSelectedBean.name);
                targetClass = PainoActivity.class;
            }
            toActivity(targetClass, bundle);
        }
    }

    private Toast power_toast;
    private Toast toast;

    private String powerNeed;
    private List<String> rewardList;

    ExchangePowerRequest request;
    ExchangePowerPresenterImp powerPresenterImp;


    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        // Resets the cursor to page one; the list callback then replaces the list and the
        // selection.
        isRefresh = true;
        mGameListRequest.page = 1;
        mGameListPresenter.getPanioMasterGameList(mGameListRequest);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        isLoadMore = true;
        // Hides the pull hint while more songs load; the scroll listener shows it again if the
        // list is not at its end.
        imagePull.setVisibility(View.GONE);
        mGameListRequest.page += 1;
        mGameListPresenter.getPanioMasterGameList(mGameListRequest);
        // Returning true tells the layout that loading has begun; the list callbacks end it with
        // endLoadingMore.
        return true;
    }
}
