/*
 * Builds the non-cancelable dialog shown when a level attempt fails: honor image, star count,
 * power cost, and either the accuracy shortfall or a plain failure message. create inflates and
 * wires the views once, then rebinds them from the public fields on every call. Callers can change
 * starNum, power, accuracy and the rest and call create again to refresh the cached dialog. The
 * retry area reports 1 and the back button reports 0 to the listener from
 * setTakePhotoClickListener, so that listener must be set before the dialog is shown.
 */
package com.renvovel.student.common.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.renvovel.student.AppContext;
import com.renvovel.student.R;
import com.renvovel.student.common.constants.G;
import com.renvovel.student.utils.DisplayUtil;

import java.io.File;

public class ChuangGuanFailureDialog extends Dialog {


    public ChuangGuanFailureDialog(@NonNull Context context) {
        super(context);
    }

    public ChuangGuanFailureDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private Context context;
        CustomDialog dialog;
        private DialogInterface.OnClickListener chuangguanClickListener;
        private TextView text_tili;
        public float starNum;
        private ImageView image_chicken;
        private ChuangguanStarLayout chuangguan_star;
        private LinearLayout ll_failure;
        public String honorCode;
        public int power;
        /**
         * While false, this flag blocks further retry taps during the pending 500 ms animation.
         */
        private boolean right_enable = true;
        private LinearLayout ll_animation;
        private TextView text_tili_animation;
        /**
         * This Handler binds to the looper of the thread that creates the Builder, and the delayed
         * retry callback runs there. So a Builder must be made on a thread with a looper, such as
         * the main thread.
         */
        private Handler handler = new Handler();
        private LinearLayout ll_pass_accuracy;
        private TextView tv_my_pass_accuracy;
        public int accuracy;
        public int pass_accuracy;
        public boolean isShowPass = false;
        private TextView tv_pass_accuracy;
        public int honorType;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTakePhotoClickListener(DialogInterface.OnClickListener chuangguanClickListener) {
            this.chuangguanClickListener = chuangguanClickListener;
            return this;
        }

        public CustomDialog create() {
            if (dialog == null) {
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                dialog = new CustomDialog(context, R.style.Dialog);
                View view = inflater.inflate(R.layout.dialog_layout_chuangguan_failure, null);
                text_tili = (TextView) view.findViewById(R.id.text_tili);
                image_chicken = (ImageView) view.findViewById(R.id.image_chicken);
                chuangguan_star = (ChuangguanStarLayout) view.findViewById(R.id.chuangguan_star);
                text_tili_animation = (TextView) view.findViewById(R.id.text_tili_animation);
                ll_failure = (LinearLayout) view.findViewById(R.id.ll_failure);
                ll_animation = (LinearLayout) view.findViewById(R.id.ll_animation);
                ll_pass_accuracy = (LinearLayout) view.findViewById(R.id.ll_pass_accuracy);
                tv_my_pass_accuracy = (TextView) view.findViewById(R.id.tv_my_pass_accuracy);
                tv_pass_accuracy = (TextView) view.findViewById(R.id.tv_pass_accuracy);
                ll_failure.setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (right_enable) {
                            // When the stored power is below the cost, the listener gets 1 at
                            // once, with no animation or delay.
                            if (AppContext.getInstance().getGameBean().user_power < power) {
                                right_enable = true;
                                ll_failure.setEnabled(true);
                                chuangguanClickListener.onClick(dialog, 1);
                                return;
                            }
                            // Disabling the view and clearing the flag together stop a second tap
                            // from starting another animation or a second callback.
                            ll_failure.setEnabled(false);
                            right_enable = false;
                            ll_animation.setVisibility(View.VISIBLE);
                            // The cost label slides 30 dp down while fading out over 500 ms, with
                            // deceleration.
                            TranslateAnimation tAnimation = new TranslateAnimation(0.0F, 0.0F, 0.0F, DisplayUtil.dp2px(context, 30.0F));
                            AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
                            AnimationSet animationSet = new AnimationSet(true);
                            animationSet.addAnimation(tAnimation);
                            animationSet.addAnimation(alphaAnimation);
                            animationSet.setInterpolator(new DecelerateInterpolator());    //实例化差值器
                            animationSet.setDuration(500);//设置动画播放持续时间
                            ll_animation.startAnimation(animationSet);
                            // The delay matches the animation length. The flag and view are
                            // restored, the label hidden and the listener called only once the
                            // animation has finished.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    right_enable = true;
                                    ll_failure.setEnabled(true);
                                    ll_animation.setVisibility(View.GONE);
                                    chuangguanClickListener.onClick(dialog, 1);
                                }
                            }, 500);
                        }
                    }
                });


                TextView back = (TextView) view.findViewById(R.id.text_back);
                back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        chuangguanClickListener.onClick(dialog, 0);
                    }
                });
                int width = DisplayUtil.getWidthInPx(context);
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
                dialog.setContentView(view, layoutParams);
                dialog.setCancelable(false);
            }
            // The image path is G.APP_ZIP + "cg/" + honorCode + "_2x.png", so honorCode "h1" loads
            // cg/h1_2x.png and a null honorCode gives null_2x.png.
            String avatar = honorCode + "_2x.png";
            File imgFile = new File(G.APP_ZIP + "cg/" + avatar);
            Glide.with(context).load(imgFile).into(image_chicken);
            chuangguan_star.setStarNum(starNum);
            // A power of 5 shows as "-5" on both the static and the animated label.
            text_tili.setText("-" + power);
            text_tili_animation.setText("-" + power);
            // With isShowPass set, accuracy 60 and pass_accuracy 80 give "正确率：60%" and
            // "未达到通关80%准确率". Otherwise the same row shows "闯关失败" and the threshold line is hidden.
            if (isShowPass) {
                ll_pass_accuracy.setVisibility(View.VISIBLE);
                tv_my_pass_accuracy.setText("正确率：" + accuracy + "%");
                tv_pass_accuracy.setText("未达到通关" + pass_accuracy + "%准确率");
                tv_pass_accuracy.setVisibility(View.VISIBLE);
            } else {
                ll_pass_accuracy.setVisibility(View.VISIBLE);
                tv_my_pass_accuracy.setText("闯关失败");
                tv_pass_accuracy.setVisibility(View.GONE);
            }
            return dialog;
        }
    }
}
