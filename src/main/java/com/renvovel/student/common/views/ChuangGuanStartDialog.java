/*
 * Builds a full-width, non-cancelable dialog from a fixed layout, with no data or listeners.
 * Builder.create inflates it on the first call and returns the same cached CustomDialog
 * afterwards. Back presses do not cancel it, so closing it is left to the caller.
 */
package com.renvovel.student.common.views;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvovel.student.R;
import com.renvovel.student.utils.DisplayUtil;

public class ChuangGuanStartDialog extends Dialog {


    public ChuangGuanStartDialog(@NonNull Context context) {
        super(context);
    }

    public ChuangGuanStartDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private Context context;
        CustomDialog dialog;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Repeated calls return the first dialog, so one Builder yields exactly one dialog
         * instance.
         */
        public CustomDialog create() {
            if (dialog == null) {
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                dialog = new CustomDialog(context, R.style.Dialog);
                View view = inflater.inflate(R.layout.dialog_layout_chuangguan_start, null);
                int width = DisplayUtil.getWidthInPx(context);
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
                dialog.setContentView(view, layoutParams);
                dialog.setCancelable(false);
            }
            return dialog;
        }
    }
}
