/*
 * Builds a non-cancelable dialog saying the user dropped from one fame level to another, with both
 * names shown in yellow. Builder.create inflates the layout once and caches the CustomDialog, so
 * the names must be set with the setters before the first create. Later calls return the same
 * dialog without re-reading them, and dismiss closes it only while it is showing.
 */
package com.renvovel.student.common.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvovel.student.R;
import com.renvovel.student.utils.DisplayUtil;
import com.renvovel.student.utils.StringUtils;

public class ChuangGuanDropLevelDialog extends Dialog {


    public ChuangGuanDropLevelDialog(@NonNull Context context) {
        super(context);
    }

    public ChuangGuanDropLevelDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private Context context;
        public CustomDialog dialog;
        private DialogInterface.OnClickListener chuangguanClickListener;
        public String pre_fame_name;
        public String curr_fame_name;
        public int gold;
        public int power;
        public boolean isGone = false;
        public int max_level;
        public int sort;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTakePhotoClickListener(DialogInterface.OnClickListener chuangguanClickListener) {
            this.chuangguanClickListener = chuangguanClickListener;
            return this;
        }

        /**
         * Only the first call builds anything; later calls return the cached dialog unchanged.
         */
        public CustomDialog create() {
            if (dialog == null) {
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                dialog = new CustomDialog(context, R.style.Dialog);
                View view = inflater.inflate(R.layout.dialog_layout_chuangguan_drop_level, null);
                TextView tvRongyu = (TextView) view.findViewById(R.id.tv_rongyu);

                // If either name is empty, the text view keeps whatever text the layout defines.
                if (!StringUtils.isEmpty(pre_fame_name) && !StringUtils.isEmpty(curr_fame_name)) {
                    String content = "从" + pre_fame_name + "降级到" + curr_fame_name;
                    SpannableString spannableString = new SpannableString(content);
                    // The offsets follow the fixed parts of content: one character before the
                    // first name and three between the names. With names AB and CD, the
                    // eight-character string gets yellow spans over 1–3 and 6–8, covering exactly
                    // the two names.
                    spannableString.setSpan(new ForegroundColorSpan(this.context.getResources().getColor(R.color.yellow)), 1, pre_fame_name.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(this.context.getResources().getColor(R.color.yellow)), pre_fame_name.length() + 4, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvRongyu.setText(spannableString);
                }

                // The content gets the width from DisplayUtil.getWidthInPx and the parent's full
                // height.
                int width = DisplayUtil.getWidthInPx(context);
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
                dialog.setContentView(view, layoutParams);
                // The dialog is not cancelable, so back presses and outside taps leave it open and
                // callers close it through dismiss.
                dialog.setCancelable(false);
            }
            return dialog;
        }

        public void setPre_fame_name(String pre_fame_name) {
            this.pre_fame_name = pre_fame_name;
        }

        public void setCurr_fame_name(String curr_fame_name) {
            this.curr_fame_name = curr_fame_name;
        }

        public void dismiss() {
            // The isShowing check means repeated calls, or calls before create, do nothing.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }
}
