/*
 * Builds and caches a dialog that cannot be cancelled, whose whole content acts as one tap target.
 * Builder.create inflates the layout once, puts it in a CustomDialog at screen width, and returns
 * that same instance on later calls. A tap anywhere on the layout goes to the registered listener
 * as BUTTON_POSITIVE. Builder.dismiss closes the dialog only when it is showing. The outer class
 * only exposes the Dialog constructors; create returns a CustomDialog, not this type.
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

import com.renvovel.student.R;
import com.renvovel.student.utils.DisplayUtil;

public class PuzzleSuccessDialog extends Dialog {


    public PuzzleSuccessDialog(@NonNull Context context) {
        super(context);
    }

    public PuzzleSuccessDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private Context context;
        private DialogInterface.OnClickListener chuangguanClickListener;
        public CustomDialog dialog;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * The listener is read at tap time, so setting it after create still takes effect.
         */
        public Builder setTakePhotoClickListener(DialogInterface.OnClickListener listener) {
            this.chuangguanClickListener = listener;
            return this;
        }


        public CustomDialog create() {
            // Only the first call builds the dialog; later calls return the cached instance
            // unchanged.
            if (dialog == null) {
                // instantiate the dialog with the custom Theme
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                dialog = new CustomDialog(context, R.style.Dialog);
                View layout = inflater.inflate(R.layout.dialog_layout_puzzle_success, null);
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (chuangguanClickListener != null) {
                            chuangguanClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        }
                    }
                });

                int width = DisplayUtil.getWidthInPx(context);

                // Width is the screen width in pixels from DisplayUtil and height fills the
                // parent. setCancelable(false) stops the back key from closing the dialog, so only
                // code such as the listener or Builder.dismiss can close it.
                dialog.setContentView(layout, new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
                dialog.setCancelable(false);
            }
            return dialog;
        }


        public void dismiss() {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }

    }
}
