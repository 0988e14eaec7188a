/*
 * Shows a confirm dialog that costs power. The message and power amount come from the factory
 * arguments or from setters; the left button cancels, and the right area checks the user's power,
 * plays a short fade-down animation and then reports confirmation. initData fills message and
 * power only when no setter supplied them, and initView copies the stored texts into the views, so
 * setters must be called before the views are built. Cancel and confirm each pass the caller-set
 * tag string to their listener. A Handler delays the confirm callback until the animation has
 * played.
 */
package com.renvovel.student.common.views;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.renvovel.student.AppContext;
import com.renvovel.student.R;
import com.renvovel.student.base.BaseFragment;
import com.renvovel.student.interfaces.OnClickCancleListener;
import com.renvovel.student.interfaces.OnClickOkListener;
import com.renvovel.student.utils.DisplayUtil;
import com.renvovel.student.utils.StringUtils;

public class DialogFragmentWithPowerConfirm extends BaseFragment {

    @Bind(R.id.tv_left)
    protected TextView tv_left;
    @Bind(R.id.tv_right)
    protected TextView tv_right;
    @Bind(R.id.ll_right)
    protected LinearLayout ll_right;
    @Bind(R.id.ll_animation)
    protected LinearLayout ll_animation;
    protected OnClickOkListener onClickOkListener;
    protected OnClickCancleListener onClickCancleListener;
    @Bind(R.id.tv_message)
    protected TextView tv_message;
    private String message;
    private String left_message;
    private String right_message;
    @Bind(R.id.image_xin)
    protected ImageView image_xin;
    private boolean isXinGone = false;
    @Bind(R.id.text_title)
    protected TextView text_title;
    private String tag;
    @Bind(R.id.tv_power)
    protected TextView tv_power;
    private String power;
    @Bind(R.id.text_power_animation)
    protected TextView text_power_animation;
    private String showWhere;
    /**
     * The Handler is bound to the looper of the thread that constructs the fragment, and the
     * delayed confirm step is posted to it.
     */
    private Handler handler = new Handler();
    private boolean right_enable = true;

    /**
     * msg[0] is required. msg[1], when given, becomes the power cost that is shown and checked on
     * confirm, and any further entries are ignored.
     */
    public static DialogFragmentWithPowerConfirm newInstance(String... msg) {
        Bundle bundle = new Bundle();
        bundle.putString("message", msg[0]);
        if (msg.length > 1) {
            bundle.putString("power", msg[1]);
        }
        DialogFragmentWithPowerConfirm fragment = new DialogFragmentWithPowerConfirm();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The window is styled ahead of super.onCreateView because requestWindowFeature only takes
        // effect before the dialog's content is set.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialogAnim;
        Window window = getDialog().getWindow();
        window.getDecorView().setPadding((int) getResources().getDimension(R.dimen
                .space_30), 0, (int) getResources().getDimension(R.dimen.space_30), 0);
        WindowManager.LayoutParams params = window.getAttributes();
        DisplayUtil displayUtil = new DisplayUtil(getContext());
        int dpWidth = displayUtil.getWidthInDp(getContext());//DP格式的宽
        // A screen of 800dp or more gets a fixed 540 pixel width; a 400dp screen fills the width
        // instead.
        params.width = dpWidth >= 800 ? 540 : ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void initData() {
        // The null checks let setMessage and setPower, when called before showing, override the
        // factory arguments.
        if (message == null) {
            message = getArguments().getString("message");
        }
        if (power == null) {
            power = getArguments().getString("power");
        }
        needHideToast = false;
    }

    @Override
    public void initView() {
        if (isXinGone) {
            image_xin.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(message)) {
            tv_message.setText(message);
        }
        if (!TextUtils.isEmpty(power)) {
            // The cost is shown as a negative number, so power 5 displays as -5 both here and in
            // the animated label below.
            tv_power.setText("-" + power);
        }
        if (!TextUtils.isEmpty(right_message)) {
            tv_right.setText(right_message);
        }
        if (!TextUtils.isEmpty(left_message)) {
            tv_left.setText(left_message);
        }
        if (!TextUtils.isEmpty(power)) {
            text_power_animation.setText("-" + power);
        }
        // The animated label starts hidden and is shown only during the confirm animation.
        ll_animation.setVisibility(View.GONE);
    }

    @Override
    public void initEvent() {

    }

    @OnClick({R.id.tv_left, R.id.ll_right})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                // Removing pending callbacks stops a confirm that is still in its delay from
                // firing after cancel. Resetting right_enable keeps the right area usable if this
                // instance is shown again.
                handler.removeCallbacksAndMessages(null);
                right_enable = true;
                // dismissAllowingStateLoss does not fail when the host's state is already saved,
                // and the cancel listener runs after the dismiss request.
                dismissAllowingStateLoss();
                if (this.onClickCancleListener != null) {
                    this.onClickCancleListener.onClickCancle(tag);
                }
                break;
            case R.id.ll_right:
                // right_enable blocks repeat confirms while the animation runs. The delayed
                // runnable or a cancel sets it back to true.
                if (right_enable) {
                    // The power string is parsed and compared with the user's current power. With
                    // user_power 3 and power 5 the check fails, a toast is shown and nothing is
                    // animated.
                    if (AppContext.getInstance().getGameBean().user_power < StringUtils.parseInt(power)) {
                        showToast("体力不足哟！");
                        // Without a showWhere value the dialog closes when power is short; with
                        // one set it stays open. No listener is called in either case.
                        if (StringUtils.isEmpty(showWhere)) {
                            dismiss();
                        }
                        return;
                    }
                    right_enable = false;
                    ll_animation.setVisibility(View.VISIBLE);
                    // The label drops by 30dp while fading from opaque to clear over 500 ms,
                    // slowing toward the end.
                    float returnHeight = DisplayUtil.dp2px(getContext(), 30f);
                    TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, returnHeight);
                    AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
                    AnimationSet animationSet = new AnimationSet(true);
                    animationSet.addAnimation(translateAnimation);
                    animationSet.addAnimation(alphaAnimation);
                    animationSet.setInterpolator(new DecelerateInterpolator());
                    animationSet.setDuration(500);
                    ll_animation.startAnimation(animationSet);
                    //延时回去
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // This runs 700 ms after the tap, about 200 ms after the 500 ms
                            // animation ends. It re-enables the right area, hides the label,
                            // reports the confirm and only then dismisses.
                            right_enable = true;
                            ll_animation.setVisibility(View.GONE);
                            if (onClickOkListener != null) {
                                onClickOkListener.onCLickOk(tag);
                            }
                            // The isVisible check skips the dismiss when the dialog is no longer
                            // shown by the time the delay ends.
                            if (isVisible()) {
                                dismissAllowingStateLoss();
                            }
                        }
                    }, 700);
                }
                break;
        }
    }

    /**
     * These setters only store values, which take effect when initView runs, so later calls do not
     * update a dialog already on screen.
     */
    public void setMessage(String message) {
        this.message = message;
    }

    public void setRightText(String right) {
        this.right_message = right;
    }

    public void setXinGone(boolean gone) {
        this.isXinGone = gone;
    }

    public void setLeftText(String left) {
        this.left_message = left;
    }

    /**
     * The tag given here, not the fragment's own tag, is what both listeners receive.
     */
    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getPower() {
        return power;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public String getShowWhere() {
        return showWhere;
    }

    public void setShowWhere(String showWhere) {
        this.showWhere = showWhere;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dialog_with_power_confirm;
    }

    public void setOnClickOkListener(OnClickOkListener onClickOkListener) {
        this.onClickOkListener = onClickOkListener;
    }

    public void setOnClickCancleListener(OnClickCancleListener onClickCancleListener) {
        this.onClickCancleListener = onClickCancleListener;
    }
}
