/*
 * Shows a dialog with seven day slots for the current week and a sign-in button, and lets the user
 * sign in for today. newInstance stores the day count and reward list as arguments, initData reads
 * them back, and initView collects the slot views into two lists indexed 0 to 6 before asking
 * DhDaySignPresenterImpl for the week. The presenter answers through the IDhDaySignView methods:
 * getSignInWeekCallback paints the slots and the button state, and a successful daySignIn marks
 * today's slot, posts SignInStateEvent and notifies an optional listener. Both callbacks map today
 * to a slot the same way, so that mapping must change in both places together.
 */
package com.renvovel.student.common.views;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvovel.student.R;
import com.renvovel.student.base.BaseFragment;
import com.renvovel.student.base.CallbackBaseResponse;
import com.renvovel.student.event.BusProvider;
import com.renvovel.student.event.SignInStateEvent;
import com.renvovel.student.modules.main.presenter.DhDaySignPresenterImpl;
import com.renvovel.student.modules.main.view.IDhDaySignView;
import com.renvovel.student.modules.main.vo.response.DhDaySignResponse;
import com.renvovel.student.utils.StringUtils;

import java.util.ArrayList;
import java.util.Date;

public class DialogDhSignInFragment extends BaseFragment implements IDhDaySignView {

    @Bind(R.id.tv_no_sign_mon_1)
    TextView tvNoSignMon1;
    @Bind(R.id.rl_bg_1st)
    RelativeLayout rlBg1st;
    @Bind(R.id.tv_no_sign_mon_2)
    TextView tvNoSignMon2;
    @Bind(R.id.rl_bg_2nd)
    RelativeLayout rlBg2nd;
    @Bind(R.id.tv_no_sign_mon_3)
    TextView tvNoSignMon3;
    @Bind(R.id.rl_bg_3rd)
    RelativeLayout rlBg3rd;
    @Bind(R.id.tv_no_sign_mon_4)
    TextView tvNoSignMon4;
    @Bind(R.id.rl_bg_4th)
    RelativeLayout rlBg4th;
    @Bind(R.id.ll_bg_1)
    LinearLayout llBg1;
    @Bind(R.id.tv_no_sign_mon_5)
    TextView tvNoSignMon5;
    @Bind(R.id.rl_bg_5th)
    RelativeLayout rlBg5th;
    @Bind(R.id.tv_no_sign_mon_6)
    TextView tvNoSignMon6;
    @Bind(R.id.rl_bg_6th)
    RelativeLayout rlBg6th;
    @Bind(R.id.tv_no_sign_mon_7)
    TextView tvNoSignMon7;
    @Bind(R.id.rl_bg_7th)
    RelativeLayout rlBg7th;
    @Bind(R.id.ll_bg_2)
    LinearLayout llBg2;
    private int mScreenWidth;

    /**
     * Both lists hold the views in slot order, so position i in either list is the same day as
     * case i in getDayBean.
     */
    private ArrayList<TextView> noSignTvList;
    private ArrayList<RelativeLayout> rlBgList;
    private Animation mAnimation;
    /**
     * Parsed from the times argument in initData; Integer.parseInt throws NumberFormatException
     * when that string is null or not a whole number.
     */
    private int signTimes;
    private ArrayList<String> rewardList;

    @Bind(R.id.tv_sign_in)
    TextView tv_sign_in;

    private OnSignInStateListener onSignInStateListener;
    public static DialogDhSignInFragment newInstance(String days, ArrayList<String> rewardList) {
        Bundle args = new Bundle();
        args.putString("times", days);
        args.putStringArrayList("reward", rewardList);
        DialogDhSignInFragment fragment = new DialogDhSignInFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private DhDaySignPresenterImpl mPresenter;

    /**
     * 设置dialog的宽高
     */
    private void initDialog() {
        WindowManager windowManager = (WindowManager) mActivity.getSystemService(mActivity.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getHeight();
        // Gives the dialog window a fully transparent background, the dialogAnim window animation,
        // no decor padding and a wrap-content size centred on screen, so only the layout's own
        // drawing shows.
        getDialog().getWindow().setBackgroundDrawable(
                new ColorDrawable(0x00000000));
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialogAnim;

        Window window = getDialog().getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wlp);
        window.setGravity(Gravity.CENTER);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, v);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on every resume, once the dialog window exists, so the status and navigation
        // bars are hidden again each time the dialog comes back to the foreground.
        getDialog().getWindow().getDecorView()
                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    @Override
    public void initData() {
        signTimes = Integer.parseInt(getArguments().getString("times"));
        rewardList = getArguments().getStringArrayList("reward");
        mAnimation = AnimationUtils.loadAnimation(mActivity, R.anim.rotate_pk_reward_animation);
    }

    @Override
    public void initView() {
        initDialog();
        rlBgList = new ArrayList<>();
        rlBgList.add(rlBg1st);
        rlBgList.add(rlBg2nd);
        rlBgList.add(rlBg3rd);
        rlBgList.add(rlBg4th);
        rlBgList.add(rlBg5th);
        rlBgList.add(rlBg6th);
        rlBgList.add(rlBg7th);

        noSignTvList = new ArrayList<>();
        noSignTvList.add(tvNoSignMon1);
        noSignTvList.add(tvNoSignMon2);
        noSignTvList.add(tvNoSignMon3);
        noSignTvList.add(tvNoSignMon4);
        noSignTvList.add(tvNoSignMon5);
        noSignTvList.add(tvNoSignMon6);
        noSignTvList.add(tvNoSignMon7);

        // The presenter keeps this fragment as its view and replies through getSignInWeekCallback
        // or getSignInWeekError.
        mPresenter = new DhDaySignPresenterImpl(this);
        mPresenter.getSignInWeek();
    }

    @Override
    public void initEvent() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dh_sign_in;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    @OnClick(R.id.tv_sign_in)
    public void onViewClicked() {
        // The result comes back in daySignInCallback or daySignInError; once today is signed the
        // button is disabled, so it delivers no further taps.
        mPresenter.daySignIn();
    }

    public void setOnSignInStateListener(OnSignInStateListener onSignInStateListener) {
        this.onSignInStateListener = onSignInStateListener;
    }

    @Override
    public void getSignInWeekCallback(DhDaySignResponse mBean) {
        // A non-zero code leaves the button and all slots unchanged.
        if (mBean.code == 0) {
            // The value from getWeekOfDate becomes a slot: 0 becomes 6, the last slot, and any
            // other value n becomes n - 1, so 1 gives slot 0 and 3 gives slot 2.
            int currentIndex = StringUtils.getWeekOfDate(new Date());
            if (currentIndex != 0) {
                currentIndex = currentIndex - 1;
            } else {
                currentIndex = 6;
            }

            // today_signed == 1 disables the button and sets its signed label; any other value
            // enables it.
            if (mBean.data.today_signed == 1) {
                tv_sign_in.setEnabled(false);
                tv_sign_in.setText("已签到");
            } else {
                tv_sign_in.setEnabled(true);
            }
            // A slot with day data gets the icon_sign_item background; an empty slot gets
            // icon_sign_item_pre, and its noSign text is shown only for days before today. With
            // currentIndex 3, an empty slot 1 shows the text while empty slots 3 to 6 hide it.
            for (int i = 0; i < 7; i++) {
                DhDaySignResponse.SignBean.WeekBean.DayBean dayBean = getDayBean(i, mBean.data.week_data);
                RelativeLayout bgView = rlBgList.get(i);
                if (null != dayBean) {
                    bgView.setBackgroundResource(R.mipmap.icon_sign_item);
                } else {
                    bgView.setBackgroundResource(R.mipmap.icon_sign_item_pre);
                    if (i < currentIndex) {
                        noSignTvList.get(i).setVisibility(View.VISIBLE);
                    } else {
                        noSignTvList.get(i).setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Returns the week's day field for slot i, first to seventh for 0 to 6, or null when that day
     * has no data; weekBean must not be null. Any i outside 0 to 6 falls back to first, which the
     * 0 to 6 loop above never reaches.
     */
    private DhDaySignResponse.SignBean.WeekBean.DayBean getDayBean(int i, DhDaySignResponse.SignBean.WeekBean weekBean) {
        DhDaySignResponse.SignBean.WeekBean.DayBean dayBean = null;
        switch (i) {
            case 0:
                dayBean = weekBean.first;
                break;
            case 1:
                dayBean = weekBean.second;
                break;
            case 2:
                dayBean = weekBean.third;
                break;
            case 3:
                dayBean = weekBean.fourth;
                break;
            case 4:
                dayBean = weekBean.fifth;
                break;
            case 5:
                dayBean = weekBean.sixth;
                break;
            case 6:
                dayBean = weekBean.seventh;
                break;
            default:
                dayBean = weekBean.first;
                break;
        }
        return dayBean;
    }

    @Override
    public void getSignInWeekError() {

    }

    @Override
    public void daySignInCallback(CallbackBaseResponse mCallbackBaseResponse) {
        if (mCallbackBaseResponse.code == 0) {
            tv_sign_in.setEnabled(false);
            tv_sign_in.setText("已签到");
            int currentIndex = StringUtils.getWeekOfDate(new Date());
            if (currentIndex != 0) {
                currentIndex = currentIndex - 1;
            } else {
                currentIndex = 6;
            }
            RelativeLayout rl = rlBgList.get(currentIndex);
            rl.setBackgroundResource(R.mipmap.icon_sign_item);
            BusProvider.getBusInstance().post(new SignInStateEvent());
            // The listener may never have been set, so it is checked for null before use.
            if (null != onSignInStateListener) {
                onSignInStateListener.onSignInStateUpdate(1);
            }
        }
    }

    @Override
    public void daySignInError() {

    }

    /**
     * Told after a successful sign-in; the shown code always passes 1.
     */
    public interface OnSignInStateListener {
        void onSignInStateUpdate(int success);
    }
}
