/*
 * Builds a non-cancelable, full-width dialog whose text names the old and the new honour level,
 * with both names in yellow. A caller sets pre_fame_name and curr_fame_name on the Builder and
 * then calls create. The Builder keeps the CustomDialog it made, so names set after the first
 * create have no effect. The Builder never uses the outer class's constructor and produces a
 * CustomDialog instead.
 */
package com.renvovel.student.common.views;

import android.app.Dialog;
import android.content.Context;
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

/**
 * Dialog for a rise in honour level, built once by its Builder; the counterpart of
 * ChuangGuanDropLevelDialog and drawn from the same layout.
 */
public class ChuangGuanUpLevelDialog extends Dialog {

    public ChuangGuanUpLevelDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private Context context;
        public CustomDialog dialog;
        public String pre_fame_name;
        public String curr_fame_name;

        public Builder(Context context) {
            this.context = context;
        }

        /** Built on the first call with the names set by then; later calls return the same dialog. */
        public CustomDialog create() {
            if (dialog == null) {
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                dialog = new CustomDialog(context, R.style.Dialog);
                // The layout is the one the drop dialog uses; only the text of tv_rongyu is
                // replaced here.
                View view = inflater.inflate(R.layout.dialog_layout_chuangguan_drop_level, null);
                TextView tvRongyu = (TextView) view.findViewById(R.id.tv_rongyu);
                // If either name is empty, the text view keeps the text the layout gives it.
                if (!StringUtils.isEmpty(pre_fame_name) && !StringUtils.isEmpty(curr_fame_name)) {
                    String content = "从" + pre_fame_name + "升级到" + curr_fame_name;
                    SpannableString spannableString = new SpannableString(content);
                    int yellow = context.getResources().getColor(R.color.yellow);
                    // The first span covers the first name, which starts after the one-character
                    // 从. With two two-character names the content is eight characters long, and
                    // this span runs from 1 to 3.
                    spannableString.setSpan(new ForegroundColorSpan(yellow), 1, pre_fame_name.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // The second span starts after the first name and the three-character 升级到, at
                    // pre_fame_name.length() + 4, and runs to the end; in the same example it
                    // covers 6 to 8.
                    spannableString.setSpan(new ForegroundColorSpan(yellow), pre_fame_name.length() + 4, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvRongyu.setText(spannableString);
                }
                int width = DisplayUtil.getWidthInPx(context);
                dialog.setContentView(view, new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
                // Because the dialog is not cancelable, the back key does not close it, and the
                // caller must dismiss it.
                dialog.setCancelable(false);
            }
            return dialog;
        }
    }
}
