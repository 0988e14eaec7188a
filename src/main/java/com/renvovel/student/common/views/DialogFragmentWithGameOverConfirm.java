/*
 * Shows a game-over dialog that offers a way back or a restart that costs an amount of power.
 * newInstance stores the cost in the arguments, and initData reads it. initView then prints the
 * cost as a negative number on both the static label and the hidden animation layer. Restart
 * checks the player's current power from AppContext, plays a short slide-and-fade of the cost, and
 * only after a delay calls the OK listener and dismisses. Back dismisses and then calls the cancel
 * listener. The click handler and its delayed task share right_enable and the handler.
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

public class DialogFragmentWithGameOverConfirm extends BaseFragment {

    @Bind(R.id.text_back)
    protected TextView text_back;

    @Bind(R.id.ll_restart)
    LinearLayout ll_restart;
    @Bind(R.id.ll_animation)
    LinearLayout ll_animation;
    @Bind(R.id.tv_power)
    protected TextView tv_power;
    @Bind(R.id.tv_power_animation)
    protected TextView tv_power_animation;

    /**
     * The handler is created with the fragment, so delayed tasks run on the looper of the thread
     * that constructed it.
     */
    private Handler handler = new Handler();

    private String power;
    private String tag;
    /**
     * False while a restart animation is pending, so extra taps on restart during that time are
     * ignored.
     */
    private boolean right_enable = true;

    protected OnClickOkListener onClickOkListener;
    protected OnClickCancleListener onClickCancleListener;

    public static DialogFragmentWithGameOverConfirm newInstance(String power) {
        DialogFragmentWithGameOverConfirm f = new DialogFragmentWithGameOverConfirm();
        Bundle args = new Bundle();
        args.putString("power", power);
        f.setArguments(args);
        return f;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_layout_game_over;
    }

    @Override
    public void initEvent() {
    }

    /**
     * 委托回调方法，会在Fragment中真正绘制Dialog的时候调用
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 设置底色透明
        this.getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialogAnim;
        Window window = getDialog().getWindow();
        View parent = window.getDecorView();
        parent.setPadding((int) getResources().getDimension(R.dimen.space_30), 0,
                (int) getResources().getDimension(R.dimen.space_30), 0);
        WindowManager.LayoutParams params = window.getAttributes();
        DisplayUtil displayUtil = new DisplayUtil(getContext());
        int widthdp = DisplayUtil.getWidthInDp(getContext());
        params.width = (widthdp >= 800) ? 540/*px*/ : ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void initData() {
        // Replaces any value given earlier through setPower with the value from the arguments.
        power = getArguments().getString("power");
    }

    @Override
    public void initView() {
        if (!TextUtils.isEmpty(power)) {
            // A power of "5" shows as -5 on both labels. An empty or null power leaves the layout
            // text.
            tv_power.setText("-"+power);
            tv_power_animation.setText("-"+power);
        }
        // The animated copy stays hidden until a restart is accepted.
        ll_animation.setVisibility(View.GONE);
    }

    @OnClick({R.id.text_back, R.id.ll_restart})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.text_back:
                dismiss();
                if (onClickCancleListener != null) {
                    onClickCancleListener.onClickCancle(tag);
                }
                break;
            case R.id.ll_restart:
                // This guard is set to false below and set back to true only by the delayed task.
                if (!right_enable) {
                    break;
                }
                // Example: user_power 3 against a power of "5" shows the toast and returns without
                // touching right_enable, so the player can tap again.
                if (AppContext.getInstance().getGameBean().user_power < StringUtils.parseInt(power)) {
                    showToast("体力不足");
                    return;
                }
                //动画
                right_enable = false;
                ll_animation.setVisibility(View.VISIBLE);
                // Slides the cost label down 30 dp while it fades from opaque to transparent over
                // 500 ms, decelerating. The set applies one shared interpolator to both.
                TranslateAnimation pranimation = new TranslateAnimation(0f, 0f, 0f, DisplayUtil.dp2px(getContext(), 30f));
                AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
                AnimationSet animationSet = new AnimationSet(true);
                animationSet.addAnimation(pranimation);
                animationSet.addAnimation(alphaAnimation);
                animationSet.setInterpolator(new DecelerateInterpolator());
                animationSet.setDuration(500);
                ll_animation.startAnimation(animationSet);
                //延迟
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        right_enable = true;
                        ll_animation.setVisibility(View.GONE);
                        if (onClickOkListener != null) {
                            onClickOkListener.onCLickOk(tag);
                        }
                        if (isVisible()) {
                            dismiss();
                        }
                    }
                }, 500 + 200);
                break;
        }
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getPower() {
        return power;
    }

    /**
     * This only sets power before initData runs, because initData then replaces it from the
     * arguments. getPower returns whichever value is current.
     */
    public void setPower(String power) {
        this.power = power;
    }

    public void setOnClickOkListener(OnClickOkListener onClickOkListener) {
        this.onClickOkListener = onClickOkListener;
    }

    public void setOnClickCancleListener(OnClickCancleListener onClickCancleListener) {
        this.onClickCancleListener = onClickCancleListener;
    }
}
