/*
 * Shows a seven-day sign-in dialog that takes the signed-day count and per-day rewards from its
 * arguments and sizes every view from the screen width. It paints signed, signable and full-week
 * states from that count plus shared-preference flags. Taps on the sign button, the next day frame
 * or the chest call DaySignPresenterImpl, whose callbacks repaint, persist state, update gold and,
 * two seconds later, dismiss or keep the dialog for the chest. signTimes, fullSign and todayIsSign
 * are shared by the click handlers and callbacks and decide which request a tap sends.
 */
package com.renvovel.student.common.views;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.renvovel.student.AppContext;
import com.renvovel.student.R;
import com.renvovel.student.base.BaseFragment;
import com.renvovel.student.event.BusProvider;
import com.renvovel.student.event.CloseSignDialogEvent;
import com.renvovel.student.event.RefHomeTaskEvent;
import com.renvovel.student.modules.main.presenter.DaySignPresenterImpl;
import com.renvovel.student.modules.main.view.IDaySignView;
import com.renvovel.student.modules.main.vo.response.DaySignResponse;
import com.renvovel.student.modules.main.vo.response.RewardResponse;
import com.renvovel.student.utils.CommonUtils;
import com.renvovel.student.utils.DisplayUtil;
import com.renvovel.student.utils.SharedPreferencesUtils;
import com.renvovel.student.utils.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements IDaySignView so the presenter made in initView can report back through
 * daySignCallback, daySignError, fullSignRewardCallback and fullSignRewardError.
 */
public class DialogSignInFragment extends BaseFragment implements IDaySignView {

    /**
     * initView resizes this image to half the screen width; the sign frame's top margin is derived
     * from its height.
     */
    @Bind(R.id.image_chicken)
    ImageView image_chicken;

    @Bind(R.id.img_sign_in_close)
    ImageView img_sign_in_close;

    @Bind(R.id.rl_sign_in_frame)
    RelativeLayout rl_sign_in_frame;

    /**
     * Each day has a group of five views (frame, effect, coin, signed mark, reward text), suffixed
     * 1 to 7. onViewCreated places day n's views at index n-1 of the five lists.
     */
    @Bind(R.id.rl_day_sign_in_frame_1)
    RelativeLayout rl_day_sign_in_frame_1;
    @Bind(R.id.img_sign_in_effect_1)
    ImageView img_sign_in_effect_1;
    @Bind(R.id.img_sign_in_gold_1)
    ImageView img_sign_in_gold_1;
    @Bind(R.id.img_sign_day_signed_1)
    ImageView img_sign_day_signed_1;
    @Bind(R.id.tv_sign_in_reward_1)
    TextView tv_sign_in_reward_1;

    @Bind(R.id.rl_day_sign_in_frame_2)
    RelativeLayout rl_day_sign_in_frame_2;
    @Bind(R.id.img_sign_in_effect_2)
    ImageView img_sign_in_effect_2;
    @Bind(R.id.img_sign_in_gold_2)
    ImageView img_sign_in_gold_2;
    @Bind(R.id.img_sign_day_signed_2)
    ImageView img_sign_day_signed_2;
    @Bind(R.id.tv_sign_in_reward_2)
    TextView tv_sign_in_reward_2;

    @Bind(R.id.rl_day_sign_in_frame_3)
    RelativeLayout rl_day_sign_in_frame_3;
    @Bind(R.id.img_sign_in_effect_3)
    ImageView img_sign_in_effect_3;
    @Bind(R.id.img_sign_in_gold_3)
    ImageView img_sign_in_gold_3;
    @Bind(R.id.img_sign_day_signed_3)
    ImageView img_sign_day_signed_3;
    @Bind(R.id.tv_sign_in_reward_3)
    TextView tv_sign_in_reward_3;

    @Bind(R.id.rl_day_sign_in_frame_4)
    RelativeLayout rl_day_sign_in_frame_4;
    @Bind(R.id.img_sign_in_effect_4)
    ImageView img_sign_in_effect_4;
    @Bind(R.id.img_sign_in_gold_4)
    ImageView img_sign_in_gold_4;
    @Bind(R.id.img_sign_day_signed_4)
    ImageView img_sign_day_signed_4;
    @Bind(R.id.tv_sign_in_reward_4)
    TextView tv_sign_in_reward_4;

    @Bind(R.id.rl_day_sign_in_frame_5)
    RelativeLayout rl_day_sign_in_frame_5;
    @Bind(R.id.img_sign_in_effect_5)
    ImageView img_sign_in_effect_5;
    @Bind(R.id.img_sign_in_gold_5)
    ImageView img_sign_in_gold_5;
    @Bind(R.id.img_sign_day_signed_5)
    ImageView img_sign_day_signed_5;
    @Bind(R.id.tv_sign_in_reward_5)
    TextView tv_sign_in_reward_5;

    @Bind(R.id.rl_day_sign_in_frame_6)
    RelativeLayout rl_day_sign_in_frame_6;
    @Bind(R.id.img_sign_in_effect_6)
    ImageView img_sign_in_effect_6;
    @Bind(R.id.img_sign_in_gold_6)
    ImageView img_sign_in_gold_6;
    @Bind(R.id.img_sign_day_signed_6)
    ImageView img_sign_day_signed_6;
    @Bind(R.id.tv_sign_in_reward_6)
    TextView tv_sign_in_reward_6;

    @Bind(R.id.rl_day_sign_in_frame_7)
    RelativeLayout rl_day_sign_in_frame_7;
    @Bind(R.id.img_sign_in_effect_7)
    ImageView img_sign_in_effect_7;
    @Bind(R.id.img_sign_in_gold_7)
    ImageView img_sign_in_gold_7;
    @Bind(R.id.img_sign_day_signed_7)
    ImageView img_sign_day_signed_7;
    @Bind(R.id.tv_sign_in_reward_7)
    TextView tv_sign_in_reward_7;

    /**
     * The full-week row holds the rotating halo behind the chest. Its height is set equal to a day
     * frame's side length.
     */
    @Bind(R.id.fl_full_sign_in_frame)
    FrameLayout fl_full_sign_in_frame;
    @Bind(R.id.img_full_sign_in_roate)
    ImageView img_full_sign_in_roate;
    @Bind(R.id.img_sign_in_box)
    ImageView img_sign_in_box;

    @Bind(R.id.text_sign)
    TextView text_sign;

    /**
     * An overlay that showSignSuccessAnim reveals with the gained gold and a delayed runnable
     * hides two seconds later.
     */
    @Bind(R.id.rl_sign_success)
    RelativeLayout rl_sign_success;
    @Bind(R.id.tv_sign_success_reward)
    StrokeTextView tv_sign_success_reward;

    /**
     * Loaded once in initData. The same instance is started on the current day's effect and on the
     * chest halo.
     */
    private Animation mAnimation;

    /**
     * Set in onCreateView; every size in initView is derived from it.
     */
    private int mScreenWidth;
    /**
     * The closed chest's height from initView. It is reused each time the chest is redrawn open,
     * so open and closed heights match.
     */
    private int mBoxHeight;

    /**
     * The number of days already signed, which is also the index of the next day to sign. Only
     * values below seven index a frame; seven means the full week.
     */
    private int signTimes;

    private DaySignPresenterImpl mPresenter;
    private OnSingleConfirmClickListener onSingleConfirmClickListener;

    /**
     * True once seven days are signed and the chest is still unclaimed. Taps on text_sign and the
     * chest then ask for the chest reward instead of a day sign.
     */
    private boolean fullSign = false;
    /**
     * Set by a successful day-sign response and cleared by setSignTimes. While fullSign is false,
     * it turns a text_sign tap into a toast.
     */
    private boolean todayIsSign = false;

    /**
     * Five parallel lists of seven views each, built in onViewCreated. Index i in every list is
     * day i+1.
     */
    List<RelativeLayout> dayFrameList;
    List<ImageView> dayEffectList;
    List<ImageView> dayGoldImgList;
    List<TextView> dayGoldTvList;
    List<ImageView> daySignedImgList;

    /**
     * Reward labels by day from the "reward" argument; entry i becomes dayGoldTvList[i]'s text.
     */
    private ArrayList<String> rewardList;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sign_in;
    }

    /**
     * times travels as a String and initData parses it with Integer.parseInt, so it must be a
     * decimal integer. rewardList must be non-null with at most seven entries, or the label loop
     * in initView throws.
     */
    public static DialogSignInFragment newInstance(String times, ArrayList<String> rewardList) {
        Bundle bundle = new Bundle();
        bundle.putString("times", times);
        bundle.putStringArrayList("reward", rewardList);
        DialogSignInFragment dialogFragment = new DialogSignInFragment();
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    /**
     * Configures the dialog window before delegating inflation to BaseFragment. It also captures
     * the screen width that initView depends on.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // An all-zero ARGB colour is fully transparent, so only the layout's own drawables are
        // visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        //没有标题
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        //设置动画样式
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialogAnim;

        Window window = getDialog().getWindow();
        // The decor view gets space_40 padding left and right, so content stays inset even though
        // the window itself is MATCH_PARENT wide.
        window.getDecorView().setPadding((int) getResources().getDimension(R.dimen.space_40), 0, (int) getResources().getDimension(R.dimen.space_40), 0);
        WindowManager.LayoutParams params = window.getAttributes();
        //设置窗口大小
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        // Read here, before initView runs; if mScreenWidth were still 0, every size derived from
        // it would be 0.
        mScreenWidth = DisplayUtil.getWidthInPx(mActivity);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Gathers the bound views into the per-day lists. This must happen before initView or
     * initEvent, both of which index these lists.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        dayFrameList = new ArrayList<>();
        dayFrameList.add(rl_day_sign_in_frame_1);
        dayFrameList.add(rl_day_sign_in_frame_2);
        dayFrameList.add(rl_day_sign_in_frame_3);
        dayFrameList.add(rl_day_sign_in_frame_4);
        dayFrameList.add(rl_day_sign_in_frame_5);
        dayFrameList.add(rl_day_sign_in_frame_6);
        dayFrameList.add(rl_day_sign_in_frame_7);

        dayEffectList = new ArrayList<>();
        dayEffectList.add(img_sign_in_effect_1);
        dayEffectList.add(img_sign_in_effect_2);
        dayEffectList.add(img_sign_in_effect_3);
        dayEffectList.add(img_sign_in_effect_4);
        dayEffectList.add(img_sign_in_effect_5);
        dayEffectList.add(img_sign_in_effect_6);
        dayEffectList.add(img_sign_in_effect_7);

        dayGoldImgList = new ArrayList<>();
        dayGoldImgList.add(img_sign_in_gold_1);
        dayGoldImgList.add(img_sign_in_gold_2);
        dayGoldImgList.add(img_sign_in_gold_3);
        dayGoldImgList.add(img_sign_in_gold_4);
        dayGoldImgList.add(img_sign_in_gold_5);
        dayGoldImgList.add(img_sign_in_gold_6);
        dayGoldImgList.add(img_sign_in_gold_7);

        dayGoldTvList = new ArrayList<>();
        dayGoldTvList.add(tv_sign_in_reward_1);
        dayGoldTvList.add(tv_sign_in_reward_2);
        dayGoldTvList.add(tv_sign_in_reward_3);
        dayGoldTvList.add(tv_sign_in_reward_4);
        dayGoldTvList.add(tv_sign_in_reward_5);
        dayGoldTvList.add(tv_sign_in_reward_6);
        dayGoldTvList.add(tv_sign_in_reward_7);

        daySignedImgList = new ArrayList<>();
        daySignedImgList.add(img_sign_day_signed_1);
        daySignedImgList.add(img_sign_day_signed_2);
        daySignedImgList.add(img_sign_day_signed_3);
        daySignedImgList.add(img_sign_day_signed_4);
        daySignedImgList.add(img_sign_day_signed_5);
        daySignedImgList.add(img_sign_day_signed_6);
        daySignedImgList.add(img_sign_day_signed_7);
    }

    /**
     * The immersive flags are reapplied on every resume so the system bars stay hidden each time
     * the dialog returns to the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        //隐藏虚拟按键
        getDialog().getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LOW_PROFILE |
                        View.SYSTEM_UI_FLAG_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
    }


    /**
     * Wires taps to the presenter. It reads signTimes and the lists, so initData and onViewCreated
     * must already have run.
     */
    @Override
    public void initEvent() {
        // Dismisses without a state-saving check and then posts CloseSignDialogEvent, so bus
        // subscribers learn the dialog closed.
        img_sign_in_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissAllowingStateLoss();
                BusProvider.getBusInstance().post(new CloseSignDialogEvent());
            }
        });

        text_sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // After today's sign succeeds, the button only shows a toast, unless the week is
                // full and the chest is waiting.
                if (todayIsSign && !fullSign) {
                    Toast.makeTextError(mActivity, "今日已签到!", 0).show();
                    return;
                }
                // Disabled before the request so a second tap cannot send a duplicate. Every
                // callback path re-enables it, either directly or after the two-second delay.
                text_sign.setEnabled(false);
                // fullSign chooses the chest-reward request over a day sign, and locks the chest
                // too so both triggers are blocked.
                if (fullSign) {
                    img_sign_in_box.setEnabled(false);
                    mPresenter.fullSignReward();
                } else {
                    mPresenter.daySign();
                }
            }
        });

        // Chest taps do nothing until fullSign is set.
        img_sign_in_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (fullSign) {
                    text_sign.setEnabled(false);
                    img_sign_in_box.setEnabled(false);
                    mPresenter.fullSignReward();
                }
            }
        });
        // Only when fewer than seven days are signed is there a next-day frame to make tappable.
        // The listener reads the signTimes field at click time, not the value it had when
        // attached.
        if (signTimes < dayFrameList.size()) {
            dayFrameList.get(signTimes).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dayFrameList.get(signTimes).setEnabled(false);
                    mPresenter.daySign();
                }
            });
        }
    }

    /**
     * Integer.parseInt throws NumberFormatException if "times" is missing or not a number.
     */
    @Override
    public void initData() {
        String times = getArguments().getString("times");
        signTimes = Integer.parseInt(times);

        rewardList = getArguments().getStringArrayList("reward");

        mAnimation = AnimationUtils.loadAnimation(mActivity, R.anim.rotate_pk_reward_animation);
    }

    /**
     * Builds the presenter and sizes the layout. Example at mScreenWidth 1080: characterWidth 540,
     * characterHeight 540*648/753 = 464 (multiplying first keeps precision), giving a sign frame
     * top margin of 361.
     */
    @Override
    public void initView() {
        mPresenter = new DaySignPresenterImpl(this);
        int characterWidth = mScreenWidth / 2;
        int characterHeight = characterWidth * 648 / 753;
        //设置鸡图片大小
        RelativeLayout.LayoutParams chickenLayoutParams = (RelativeLayout.LayoutParams) image_chicken.getLayoutParams();
        chickenLayoutParams.width = characterWidth;
        chickenLayoutParams.height = characterHeight;
        image_chicken.setLayoutParams(chickenLayoutParams);

        // At width 1080 the frame is 864 wide and 1026 high. The content width used for the day
        // frames is 918, which is wider than the frame itself.
        int signFrameWidth = (int) (mScreenWidth * 0.8);
        int signFrameContentWidth = (int) (mScreenWidth * 0.85);
        RelativeLayout.LayoutParams signInFrameParams = (RelativeLayout.LayoutParams) rl_sign_in_frame.getLayoutParams();
        int signFrameHeight = (int) (mScreenWidth * 0.95);
        signInFrameParams.topMargin = (int) (characterHeight * 0.78);
        signInFrameParams.width = signFrameWidth;
        signInFrameParams.height = signFrameHeight;
        rl_sign_in_frame.setLayoutParams(signInFrameParams);

        RelativeLayout.LayoutParams successParams = (RelativeLayout.LayoutParams) rl_sign_success.getLayoutParams();
        // The success overlay is a square two-thirds of the frame width (576 at 1080), with reward
        // text at a tenth of it (86.4px).
        successParams.height = successParams.width = signFrameWidth * 2 / 3;
        rl_sign_in_frame.setLayoutParams(signInFrameParams);
        tv_sign_success_reward.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (signFrameWidth * 0.1));

        //每个天数框的边长
        int eachDayFrameLength = (signFrameContentWidth - DisplayUtil.dp2px(mActivity, 40)) / 3 - DisplayUtil.dp2px(mActivity, 25);
        // Side length = (contentWidth - 40dp)/3 - 25dp. With 918 and dp2px giving 120 and 75, that
        // is 798/3 - 75 = 191.
        RelativeLayout.LayoutParams dayLayoutParams;
        // Iterates over dayFrameList's size; the other four lists have the same length, so index i
        // is valid in each.
        for (int i = 0; i < dayFrameList.size(); i++) {
            RelativeLayout signFrame = dayFrameList.get(i);
            //设置天数框高宽
            LinearLayout.LayoutParams frameLayoutParams = (LinearLayout.LayoutParams) signFrame.getLayoutParams();
            // The cast requires each day frame's parent to be a LinearLayout; otherwise it throws
            // ClassCastException.
            frameLayoutParams.width = eachDayFrameLength;
            frameLayoutParams.height = eachDayFrameLength;
            signFrame.setLayoutParams(frameLayoutParams);

            //设置签到框特效大小
            ImageView frameEffect = dayEffectList.get(i);
            dayLayoutParams = (RelativeLayout.LayoutParams) frameEffect.getLayoutParams();
            // The effect is two-thirds of the frame: 127 for a 191 frame.
            dayLayoutParams.height = dayLayoutParams.width = eachDayFrameLength * 2 / 3;
            frameEffect.setLayoutParams(dayLayoutParams);

            //设置金币大小
            ImageView imgGold = dayGoldImgList.get(i);
            dayLayoutParams = (RelativeLayout.LayoutParams) imgGold.getLayoutParams();
            // The coin is a third of the frame (63) and sits a sixth (31) below its top.
            dayLayoutParams.height = dayLayoutParams.width = eachDayFrameLength / 3;
            dayLayoutParams.topMargin = eachDayFrameLength / 6;
            imgGold.setLayoutParams(dayLayoutParams);

            //设置金币数字大小
            TextView tvGold = dayGoldTvList.get(i);
            // The reward text is 22% of the frame side in pixels: 42.02 for 191.
            tvGold.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (eachDayFrameLength * 0.22));
        }

        //设置满签框高度
        LinearLayout.LayoutParams dayLinearLayoutParams = (LinearLayout.LayoutParams) fl_full_sign_in_frame.getLayoutParams();
        dayLinearLayoutParams.height = eachDayFrameLength;
        fl_full_sign_in_frame.setLayoutParams(dayLinearLayoutParams);

        //设置宝箱大小，按比例
        mBoxHeight = (int) (eachDayFrameLength * 0.8);
        // The chest height is 80% of a day frame: 152 for 191. Width follows the 200:176 ratio:
        // 152*200/176 = 172.
        int boxWidth = mBoxHeight * 200 / 176;
        FrameLayout.LayoutParams boxLayoutParams = (FrameLayout.LayoutParams) img_sign_in_box.getLayoutParams();
        boxLayoutParams.height = mBoxHeight;
        boxLayoutParams.width = boxWidth;
        img_sign_in_box.setLayoutParams(boxLayoutParams);

        //设置宝箱背景特效大小
        FrameLayout.LayoutParams rotateLayoutParams = (FrameLayout.LayoutParams) img_full_sign_in_roate.getLayoutParams();
        // The halo is twice a day frame, so it extends beyond the chest.
        rotateLayoutParams.width = rotateLayoutParams.height = eachDayFrameLength * 2;
        img_full_sign_in_roate.setLayoutParams(rotateLayoutParams);


        // Sets "+reward" on the first rewardList.size() labels. setCanSignView may replace signed
        // days' labels afterwards.
        for (int i = 0; i < rewardList.size(); i++) {
            dayGoldTvList.get(i).setText("+" + rewardList.get(i));
        }

        // Runs after sizing, because the opened-chest branch reuses mBoxHeight.
        setCanSignView();
    }

    /**
     * Paints the state from signTimes and preferences. Below seven, it greys signed days and
     * offers or blocks today's sign. At seven or more it greys all days. At exactly seven it also
     * shows the chest, either ready or open.
     */
    private void setCanSignView() {
        if (signTimes < dayFrameList.size()) {
            // Days 0..signTimes-1 get the signed frame, grey coin, divider-coloured text and the
            // "已领取" label, and their effect is hidden.
            for (int i = 0; i < signTimes; i++) {
                dayFrameList.get(i).setBackground(ContextCompat.getDrawable(mActivity, R.mipmap.day_signed_in_frame));
                dayEffectList.get(i).setVisibility(View.GONE);
                dayGoldImgList.get(i).setBackground(ContextCompat.getDrawable(mActivity, R.mipmap.image_gold_gray));
                dayGoldTvList.get(i).setTextColor(ContextCompat.getColor(mActivity, R.color.divider_color));
                dayGoldTvList.get(i).setText("已领取");
            }
            // "无" is the fallback when no sign day has been stored.
            boolean signStatus = (boolean) SharedPreferencesUtils.getParam(mActivity, "signStatus", false);
            String signShowDay = (String) SharedPreferencesUtils.getParam(mActivity, "signShowDay", "无");
            boolean canSign = false;
            // && binds tighter than ||. Signing is offered when a stored day exists and is not
            // today, or when signStatus is false. Example: signStatus true and signShowDay equal
            // to today gives canSign false.
            if (!signShowDay.equals("无") && !signShowDay.equals(CommonUtils.parseDate(System.currentTimeMillis()))
                    || !signStatus) {
                canSign = true;
            }
            if (canSign) {
                // The next frame's effect spins using the shared rotation.
                dayEffectList.get(signTimes).setBackground(ContextCompat.getDrawable(mActivity, R.mipmap.day_sign_in_effect_rotate));
                dayEffectList.get(signTimes).startAnimation(mAnimation);
                text_sign.setText("签到");
                text_sign.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.selector_btn_test_miss_answer));
                text_sign.setEnabled(true);
            } else {
                // Grey, disabled "已签到" button.
                text_sign.setText("已签到");
                text_sign.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.bg_grey_angle_25));
                text_sign.setEnabled(false);
            }
        } else {
            // For signTimes of seven or more, all seven days are painted as signed; there is no
            // next frame.
            for (int i = 0; i < dayFrameList.size(); i++) {
                dayFrameList.get(i).setBackground(ContextCompat.getDrawable(mActivity, R.mipmap.day_signed_in_frame));
                dayEffectList.get(i).setVisibility(View.GONE);
                dayGoldImgList.get(i).setBackground(ContextCompat.getDrawable(mActivity, R.mipmap.image_gold_gray));
                dayGoldTvList.get(i).setTextColor(ContextCompat.getColor(mActivity, R.color.divider_color));
                dayGoldTvList.get(i).setText("已领取");
            }
        }
        // Only exactly seven reaches the chest logic. Larger counts leave the chest untouched.
        if (signTimes == dayFrameList.size()) {
            boolean rewardBox = (boolean) SharedPreferencesUtils.getParam(mActivity, "rewardBox", false);
            // If the chest is unclaimed per preferences, the halo spins, the chest shakes back and
            // forth, and fullSign routes taps to the chest reward.
            if (!rewardBox) {
                img_full_sign_in_roate.startAnimation(mAnimation);
                Animation shake = AnimationUtils.loadAnimation(mActivity, R.anim.sign_box_reward_jitter_animation);
                shake.setRepeatMode(Animation.REVERSE);
                img_sign_in_box.startAnimation(shake);
                fullSign = true;
            } else {
                // A claimed chest is drawn open using the 250:249 ratio: height 152 gives width
                // 152.
                int boxWidth = mBoxHeight * 250 / 249;
                FrameLayout.LayoutParams boxLayoutParams = (FrameLayout.LayoutParams) img_sign_in_box.getLayoutParams();
                boxLayoutParams.height = mBoxHeight;
                boxLayoutParams.width = boxWidth;
                img_sign_in_box.setLayoutParams(boxLayoutParams);
                img_sign_in_box.setBackground(ContextCompat.getDrawable(mActivity, R.mipmap.full_sign_in_box_open));
                fl_full_sign_in_frame.setBackground(ContextCompat.getDrawable(mActivity, R.mipmap.full_signed_in_frame));
            }
        }
    }

    /**
     * Refreshes the dialog with a new count. Everything is applied only if preferences say a sign
     * happened; otherwise the button stays grey. Calling this needs the views and lists to exist.
     */
    public void setSignTimes(String times) {
        boolean signStatus = (boolean) SharedPreferencesUtils.getParam(mActivity.getApplicationContext(), "signStatus", false);
        if (signStatus) {
            signTimes = Integer.parseInt(times);
            setCanSignView();
            if (signTimes < dayFrameList.size()) {
                // Makes the new next-day frame tappable. Frames that had listeners before keep
                // them.
                dayFrameList.get(signTimes).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dayFrameList.get(signTimes).setEnabled(false);
                        mPresenter.daySign();
                    }
                });
            }
            // Clearing todayIsSign re-enables the button and removes the toast guard.
            todayIsSign = false;
            text_sign.setText("签到");
            text_sign.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.selector_btn_test_miss_answer));
            text_sign.setEnabled(true);
        } else {
            text_sign.setText("已签到");
            text_sign.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.bg_grey_angle_25));
            text_sign.setEnabled(false);
        }
    }

    /**
     * Handles the day-sign result. code 0 means success and drives the repaint, persistence, gold
     * update and delayed close; any other code re-enables input and shows the server message.
     */
    @Override
    public void daySignCallback(DaySignResponse response) {
        if (response.code == 0) {
            if (signTimes < dayFrameList.size()) {
                // Stops the spinning effect of the frame that was just requested.
                dayEffectList.get(signTimes).clearAnimation();
            }
            // signed_else means the server had already recorded today. The toast replaces the
            // success overlay, but the steps below still run.
            if (response.data.signed_else) {
                //当天已签到
                Toast.makeTextError(mActivity, "今日已签到!", 0).show();
            } else {
                //签到成功
                showSignSuccessAnim(response.data.add_gold);
            }
            // is_received means the chest is already claimed, so it is drawn open with the 250:249
            // ratio used elsewhere.
            if (response.data.is_received) {
                img_full_sign_in_roate.clearAnimation();
                img_sign_in_box.clearAnimation();
                int boxWidth = mBoxHeight * 250 / 249;
                FrameLayout.LayoutParams boxLayoutParams = (FrameLayout.LayoutParams) img_sign_in_box.getLayoutParams();
                boxLayoutParams.height = mBoxHeight;
                boxLayoutParams.width = boxWidth;
                img_sign_in_box.setLayoutParams(boxLayoutParams);
                img_sign_in_box.setBackground(ContextCompat.getDrawable(mActivity, R.mipmap.full_sign_in_box_open));
                fl_full_sign_in_frame.setBackground(ContextCompat.getDrawable(mActivity, R.mipmap.full_signed_in_frame));
            }
            todayIsSign = true;
            // signShowDay and signStatus written here are what setCanSignView and setSignTimes
            // read next time.
            SharedPreferencesUtils.setParam(mActivity.getApplicationContext(), "signTimes", response.data.signed);
            SharedPreferencesUtils.setParam(mActivity.getApplicationContext(), "signShowDay", CommonUtils.parseDate(System.currentTimeMillis()));
            SharedPreferencesUtils.setParam(mActivity.getApplicationContext(), "signStatus", true);
            SharedPreferencesUtils.setParam(mActivity.getApplicationContext(), "weekIndex", CommonUtils.weekIndexInYear());
            // mine_gold_num must be a decimal integer or parseInt throws.
            AppContext.getInstance().updateGameGold(Integer.parseInt(response.data.mine_gold_num));
            // The server's count is used from here on, not signTimes. Values above seven would
            // overrun the seven-entry lists.
            final int netSignTimes = Integer.parseInt(response.data.signed);
            for (int i = 0; i < netSignTimes; i++) {
                dayFrameList.get(i).setBackground(ContextCompat.getDrawable(mActivity, R.mipmap.day_signed_in_frame));
                dayEffectList.get(i).setVisibility(View.GONE);
                dayGoldImgList.get(i).setBackground(ContextCompat.getDrawable(mActivity, R.mipmap.image_gold_gray));
                dayGoldTvList.get(i).setTextColor(ContextCompat.getColor(mActivity, R.color.divider_color));
                dayGoldTvList.get(i).setText("已领取");
            }
            // Repaints the newest signed day and also clears its animation, which the loop above
            // does not do.
            if (netSignTimes <= dayFrameList.size() && netSignTimes > 0) {
                dayFrameList.get(netSignTimes - 1).setBackground(ContextCompat.getDrawable(mActivity, R.mipmap.day_signed_in_frame));
                dayEffectList.get(netSignTimes - 1).clearAnimation();
                dayEffectList.get(netSignTimes - 1).setVisibility(View.GONE);
                dayGoldImgList.get(netSignTimes - 1).setBackground(ContextCompat.getDrawable(mActivity, R.mipmap.image_gold_gray));
                dayGoldTvList.get(netSignTimes - 1).setTextColor(ContextCompat.getColor(mActivity, R.color.divider_color));
                dayGoldTvList.get(netSignTimes - 1).setText("已领取");
            }
            // Exactly seven days with the chest unclaimed starts the halo and chest shake, as
            // setCanSignView does.
            if (netSignTimes == 7 && !response.data.is_received) {
                img_full_sign_in_roate.startAnimation(mAnimation);
                Animation shake = AnimationUtils.loadAnimation(mActivity, R.anim.sign_box_reward_jitter_animation);
                shake.setRepeatMode(Animation.REVERSE);
                img_sign_in_box.startAnimation(shake);
            }
            //刷新首页任务
            BusProvider.getBusInstance().post(new RefHomeTaskEvent());
            // A final copy so the delayed runnable can read it.
            final boolean boxReceived = response.data.is_received;
            // The no-argument Handler posts to the calling thread's Looper. After 2000 ms the
            // overlay hides, and the dialog either closes or stays open.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    text_sign.setEnabled(true);
                    rl_sign_success.clearAnimation();
                    rl_sign_success.setVisibility(View.GONE);
                    // With a full week and an unclaimed chest, the dialog stays open and fullSign
                    // lets the next tap claim the chest.
                    if (netSignTimes == 7 && !boxReceived) {
                        fullSign = true;
                        return;
                    }
                    dismissAllowingStateLoss();
                    BusProvider.getBusInstance().post(new CloseSignDialogEvent());
                }
            }, 2000);
        } else {
            // Re-enables the frame and button disabled by the tap, so the user can try again.
            if (signTimes < dayFrameList.size()) {
                dayFrameList.get(signTimes).setEnabled(true);
            }
            text_sign.setEnabled(true);
            Toast.makeTextError(mActivity, response.msg, 0).show();
        }
    }

    /**
     * A request failure with no response body; input is re-enabled the same way as a non-zero
     * code.
     */
    @Override
    public void daySignError() {
        if (signTimes < dayFrameList.size()) {
            dayFrameList.get(signTimes).setEnabled(true);
        }
        text_sign.setEnabled(true);
        Toast.makeTextError(mActivity, "网络异常", 0).show();
    }

    /**
     * Disables text_sign, which the two-second runnables re-enable, and pops the overlay in over
     * 500 ms.
     */
    private void showSignSuccessAnim(String addGold) {
        text_sign.setEnabled(false);
        rl_sign_success.setVisibility(View.VISIBLE);
        tv_sign_success_reward.setText("+" + addGold);
        // Scales from 0 to full size around the overlay's own centre (pivots at 0.5 relative to
        // itself).
        ScaleAnimation scaleAnimation = new ScaleAnimation(
                0f, 1f,
                0f, 1f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
        );
        AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
        // true makes both animations share the set's DecelerateInterpolator.
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(scaleAnimation);
        set.addAnimation(alphaAnimation);
        set.setInterpolator(new DecelerateInterpolator());
        set.setDuration(500);
        rl_sign_success.startAnimation(set);
    }

    /**
     * Handles the chest-reward result. On success it stores rewardBox, so later setCanSignView
     * calls draw the chest open, updates gold, shows the reward, and closes the dialog two seconds
     * later.
     */
    @Override
    public void fullSignRewardCallback(RewardResponse response) {
        if (response.code == 0) {
            SharedPreferencesUtils.setParam(mActivity.getApplicationContext(), "rewardBox", true);
            AppContext.getInstance().updateGameGold(Integer.parseInt(response.data.mine_gold_num));
            showSignSuccessAnim(response.data.add_gold);

            img_full_sign_in_roate.clearAnimation();
            img_sign_in_box.clearAnimation();
            int boxWidth = mBoxHeight * 250 / 249;
            FrameLayout.LayoutParams boxLayoutParams = (FrameLayout.LayoutParams) img_sign_in_box.getLayoutParams();
            boxLayoutParams.height = mBoxHeight;
            boxLayoutParams.width = boxWidth;
            img_sign_in_box.setLayoutParams(boxLayoutParams);
            img_sign_in_box.setBackground(ContextCompat.getDrawable(mActivity, R.mipmap.full_sign_in_box_open));
            fl_full_sign_in_frame.setBackground(ContextCompat.getDrawable(mActivity, R.mipmap.full_signed_in_frame));

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    text_sign.setEnabled(true);
                    rl_sign_success.clearAnimation();
                    rl_sign_success.setVisibility(View.GONE);
                    dismissAllowingStateLoss();
                    BusProvider.getBusInstance().post(new CloseSignDialogEvent());
                }
            }, 2000);
        } else {
            // Re-enables both triggers and shows the server message, then stops the animations and
            // redraws the chest open.
            img_sign_in_box.setEnabled(true);
            text_sign.setEnabled(true);
            Toast.makeTextError(mActivity, response.msg, 0).show();
            img_full_sign_in_roate.clearAnimation();
            img_sign_in_box.clearAnimation();
            int boxWidth = mBoxHeight * 250 / 249;
            FrameLayout.LayoutParams boxLayoutParams = (FrameLayout.LayoutParams) img_sign_in_box.getLayoutParams();
            boxLayoutParams.height = mBoxHeight;
            boxLayoutParams.width = boxWidth;
            img_sign_in_box.setLayoutParams(boxLayoutParams);
            img_sign_in_box.setBackground(ContextCompat.getDrawable(mActivity, R.mipmap.full_sign_in_box_open));
            fl_full_sign_in_frame.setBackground(ContextCompat.getDrawable(mActivity, R.mipmap.full_signed_in_frame));
        }
    }

    /**
     * Re-enables both triggers that were disabled before the chest request.
     */
    @Override
    public void fullSignRewardError() {
        img_sign_in_box.setEnabled(true);
        text_sign.setEnabled(true);
        Toast.makeTextError(mActivity, "网络异常", 0).show();
    }


    /**
     * A callback type carrying one string; a holder is stored through
     * setOnSingleConfirmClickListener.
     */
    public interface OnSingleConfirmClickListener {
        void onConfirmClick(String string);
    }

    /**
     * Replaces any listener stored earlier.
     */
    public void setOnSingleConfirmClickListener(OnSingleConfirmClickListener onSingleConfirmClickListener) {
        this.onSingleConfirmClickListener = onSingleConfirmClickListener;
    }
}
