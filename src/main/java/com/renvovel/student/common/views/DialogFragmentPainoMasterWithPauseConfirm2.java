/*
 * Shows a confirm dialog that charges a power cost: the left button cancels, and the right one
 * compares the user's power with the cost, animates the cost dropping and fading, then confirms.
 * The message and cost come from newInstance's arguments or from the setters; initData reads them
 * and initView writes them to the bound views. The caller sets the listeners and a tag, and the
 * tag is passed back in each callback. A Handler delays the confirm until the animation ends.
 * right_enable and onDestroyView keep that delayed step from repeating or running after the view
 * is gone.
 */
package com.renvovel.student.common.views;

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
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.renvovel.student.AppContext;
import com.renvovel.student.R;
import com.renvovel.student.base.BaseFragment;
import com.renvovel.student.interfaces.OnClickCancleListener;
import com.renvovel.student.interfaces.OnClickOkListener;
import com.renvovel.student.utils.DisplayUtil;
import com.renvovel.student.utils.StringUtils;

public class DialogFragmentPainoMasterWithPauseConfirm2 extends BaseFragment {


    @Bind(R.id.tv_left)
    protected TextView tv_left;
    @Bind(R.id.tv_right)
    protected TextView tv_right;
    @Bind(R.id.ll_right)
    protected LinearLayout ll_right;
    @Bind(R.id.tv_message)
    protected TextView tv_message;
    @Bind(R.id.ll_animation)
    protected LinearLayout ll_animation;
    @Bind(R.id.text_power_animation)
    protected TextView text_power_animation;
    @Bind(R.id.tv_power)
    protected TextView tv_power;
    @Bind(R.id.text_title)
    protected TextView text_title;
    private String message;
    private String power;
    private String right_message;
    private Toast power_toast;
    private String left_message;
    private Handler handler = new Handler();
    /**
     * This is false only between an accepted right tap and the delayed confirm, which blocks a
     * second charge in that 600 ms window.
     */
    private boolean right_enable = true;
    private String tag;
    protected OnClickOkListener onClickOkListener;
    protected OnClickCancleListener onClickCancleListener;

    /**
     * Needs at least one string: message[0] is the message and message[1], if given, is the cost.
     * For example, newInstance("Pause?", "5") stores both, while newInstance("Pause?") leaves
     * "power" out of the bundle.
     */
    public static DialogFragmentPainoMasterWithPauseConfirm2 newInstance(String... message) {
        Bundle arguments = new Bundle();
        arguments.putString("message", message[0]);
        if (message.length>1) {
            arguments.putString("power", message[1]);
        }
        DialogFragmentPainoMasterWithPauseConfirm2 dialogFragmentPainoMasterWithPauseConfirm = new DialogFragmentPainoMasterWithPauseConfirm2();
        dialogFragmentPainoMasterWithPauseConfirm.setArguments(arguments);
        return dialogFragmentPainoMasterWithPauseConfirm;
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ColorDrawable(0) is fully transparent, so only the layout's own background shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialogAnim;
        Window window = getDialog().getWindow();
        // Insets the decor view by space_131 on both sides; with the MATCH_PARENT width below, the
        // dialog spans the screen minus that padding.
        window.getDecorView().setPadding((int) getResources().getDimension(R.dimen.space_131), 0, (int) getResources().getDimension(R.dimen.space_131), 0);

        WindowManager.LayoutParams params = window.getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void initData() {
        message = getArguments().getString("message");
        // The current power field is the default, so a cost set with setPower survives when
        // newInstance got no second string.
        power = getArguments().getString("power", power);
        needHideToast =false;
    }

    @Override
    public void initView() {
        // Null or empty strings leave the layout's own text. These fields are read only here, so
        // setters called after initView don't change what is shown.
        if(!TextUtils.isEmpty(message)){
            tv_message.setText(message);
        }

        if(!TextUtils.isEmpty(right_message)){
            tv_right.setText(right_message);
        }

        if(!TextUtils.isEmpty(left_message)){
            tv_left.setText(left_message);
        }
        if(!TextUtils.isEmpty(power)){
            // The cost is shown with a leading minus: power "5" shows "-5" both on the animated
            // label and in tv_power.
            text_power_animation.setText("-"+power);
            tv_power.setText("-"+power);
        }
        power_toast = CustomToast.getToast(getContext(),"体力不足哟!");
    }

    @Override
    public void initEvent() {

    }

    @OnClick({R.id.ll_right,  R.id.tv_left})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                dismiss();
                if (onClickCancleListener != null) {
                    onClickCancleListener.onClickCancle(tag);
                }
                break;
            case R.id.ll_right:
                if(right_enable){

                    // Not enough power: only warn and keep the dialog open
                    if(AppContext.getInstance().getGameBean().user_power<StringUtils.parseInt(power)){
                        // Reached when, for example, user_power is 3 and power is "5": 3 < 5, so
                        // the toast shows and the dialog stays. With user_power 5 the test fails
                        // and the charge goes ahead.
                        power_toast.show();
                    }else{
                        right_enable= false;
                        ll_animation.setVisibility(View.VISIBLE);
                        // The label moves down 30 dp while fading out over 500 ms; fill-after
                        // holds the faded end state until the label is hidden.
                        TranslateAnimation translateAnimation = new TranslateAnimation(0,0,0, DisplayUtil.dp2px(getContext(),30));
                        AlphaAnimation alphaAnimation = new AlphaAnimation(1f,0f);
                        AnimationSet animationSet = new AnimationSet(true);
                        animationSet.addAnimation(translateAnimation);
                        animationSet.addAnimation(alphaAnimation);
                        animationSet.setInterpolator(new DecelerateInterpolator());
                        animationSet.setDuration(500);
                        animationSet.setFillAfter(true);
                        ll_animation.startAnimation(animationSet);
                        // Confirm once the power cost animation has finished
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                right_enable= true;
                                ll_animation.setVisibility(View.GONE);
                                if (onClickOkListener != null) {
                                    onClickOkListener.onCLickOk(tag);
                                }
                                // The ok listener may already have closed the dialog, so dismiss
                                // runs only while the dialog is still visible.
                                if (isVisible()){
                                    dismiss();
                                }
                            }
                        },600);
                    }
                }
                break;


        }
    }
    public void setMessage(String message) {
        this.message = message;
    }
    public void setPower(String power) {
        this.power = power;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setOnClickOkListener(OnClickOkListener onClickOkListener) {
        this.onClickOkListener = onClickOkListener;
    }

    public void setOnClickCancleListener(OnClickCancleListener onClickCancleListener) {
        this.onClickCancleListener = onClickCancleListener;
    }
    @Override
    public void onDestroyView() {
        // Drops any pending confirm so it cannot reach views that are gone. It also re-enables the
        // right button, because a destroy inside the 600 ms window would otherwise leave it false.
        // In that case the ok listener is never called.
        handler.removeCallbacksAndMessages(null);
        right_enable = true;
        super.onDestroyView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dialog_paino_master_with_pause_confirm2;
    }
}
