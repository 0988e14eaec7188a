/*
 * Builds the non-cancelable dialog shown after a level is passed: stars, power cost, gold reward,
 * honor image, and either an accuracy line or a plain success message. create wires the views once
 * and rebinds them from the public fields on every call, so callers can update the fields and call
 * create again. Taps on the success area report 1 and the back button reports 0 to the listener
 * from setTakePhotoClickListener, which must be set before the dialog is shown.
 */
package com.renvovel.student.common.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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

public class ChuangGuanSuccessDialog extends Dialog {


    public ChuangGuanSuccessDialog(@NonNull Context context) {
        super(context);
    }

    public ChuangGuanSuccessDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private Context context;
        public CustomDialog dialog;
        private DialogInterface.OnClickListener chuangguanClickListener;
        ChuangguanStarLayout chuangguan_star;
        TextView text_tili;
        public float starNum;
        ImageView image_chicken;
        LinearLayout ll_gold;
        TextView text_gold;
        public int gold;
        public boolean isGone = false;
        public int max_level;
        public int sort;
        LinearLayout ll_animation;
        TextView text_tili_animation;
        public int power;
        public String honorCode;
        TextView tv_jieguo;
        public int accuracy;
        public int pass_accuracy;
        public boolean isShowPass = false;
        public int honorType;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTakePhotoClickListener(DialogInterface.OnClickListener chuangguanClickListener) {
            this.chuangguanClickListener = chuangguanClickListener;
            return this;
        }

        /**
         * The views are only assigned in create, so this must run after create. The cost label
         * slides 30 dp down and fades out over 500 ms.
         */
        public void startAnimation() {
            ll_animation.setVisibility(View.VISIBLE);
            TranslateAnimation tAnimation = new TranslateAnimation(0.0F, 0.0F, 0.0F, DisplayUtil.dp2px(context, 30.0F));
            AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
            AnimationSet animationSet = new AnimationSet(true);
            animationSet.addAnimation(tAnimation);
            animationSet.addAnimation(alphaAnimation);
            animationSet.setInterpolator(new DecelerateInterpolator());    //实例化差值器
            animationSet.setDuration(500);//设置动画播放持续时间
            ll_animation.startAnimation(animationSet);
        }

        public CustomDialog create() {
            if (dialog == null) {
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                dialog = new CustomDialog(context, R.style.Dialog);
                View view = inflater.inflate(R.layout.dialog_layout_chuangguan_success, null);

                LinearLayout ll_success = (LinearLayout) view.findViewById(R.id.ll_success);
                tv_jieguo = (TextView) view.findViewById(R.id.tv_jieguo);
                chuangguan_star = (ChuangguanStarLayout) view.findViewById(R.id.chuangguan_star);
                text_tili = (TextView) view.findViewById(R.id.text_tili);
                image_chicken = (ImageView) view.findViewById(R.id.image_chicken);
                text_gold = (TextView) view.findViewById(R.id.text_gold);
                ll_gold = (LinearLayout) view.findViewById(R.id.ll_gold);
                ll_animation = (LinearLayout) view.findViewById(R.id.ll_animation);
                text_tili_animation = (TextView) view.findViewById(R.id.text_tili_animation);
                ll_success.setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The animation plays only when sort does not exceed max_level and the
                        // stored power covers the cost; otherwise the listener gets 1 straight
                        // away. For example, with max_level 10, a sort of 11 skips the animation.
                        if (sort > max_level) {
                            chuangguanClickListener.onClick(dialog, 1);
                            return;
                        }
                        if (AppContext.getInstance().getGameBean().user_power < power) {
                            chuangguanClickListener.onClick(dialog, 1);
                            return;
                        }
                        startAnimation();
                        // The listener is called right after the animation starts, not after it
                        // ends, so its work runs while the label is still moving.
                        chuangguanClickListener.onClick(dialog, 1);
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
            // These bindings run on every create call and pick up the current field values.
            chuangguan_star.setStarNum(starNum);
            text_tili.setText("-" + power);
            text_tili_animation.setText("-" + power);
            // A gold value of 20 shows as "+20", and a power of 5 as "-5".
            text_gold.setText("+" + gold);

            // The file layout matches the failure dialog: honorCode "h1" loads cg/h1_2x.png under
            // G.APP_ZIP.
            String avatar = honorCode + "_2x.png";
            File imgFile = new File(G.APP_ZIP + "cg/" + avatar);
            Glide.with(context).load(imgFile).into(image_chicken);

            // isGone hides the gold row and removes it from the layout.
            if (isGone) {
                ll_gold.setVisibility(View.GONE);
            } else {
                ll_gold.setVisibility(View.VISIBLE);
            }
            if (isShowPass) {
                // With accuracy 90 and pass_accuracy 80, the two lines read "正确率：90%" and
                // "已达到通关80%准确率".
                tv_jieguo.setText("正确率：" + accuracy + "%" + "\n" + "已达到通关" + pass_accuracy + "%准确率");
            } else {
                tv_jieguo.setText("闯关成功");
            }


            return dialog;
        }

        /**
         * Closes the dialog only when it exists and is showing, so extra calls do nothing.
         */
        public void dismiss() {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }
}
