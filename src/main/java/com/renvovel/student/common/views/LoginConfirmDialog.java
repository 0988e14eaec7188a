/*
 * Builds the login confirmation dialog. Builder collects a message and click listeners. create()
 * inflates dialog_layout_login_confirm, connects the positive button and the message text, and
 * returns a CustomDialog with the R.style.Dialog theme.
 */
package com.renvovel.student.common.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.renvovel.student.R;
import com.renvovel.student.utils.StringUtils;

public class LoginConfirmDialog extends Dialog {

    public LoginConfirmDialog(@NonNull Context context) {
        super(context);
    }

    public LoginConfirmDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private Context context;
        private String message;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener negativeButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setMessage(int message) {
            // The resource id is resolved at once through the builder's context, and the result is
            // cast to String.
            this.message = (String) context.getText(message);
            return this;
        }

        public Builder setPositiveButton(DialogInterface.OnClickListener listener) {
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(DialogInterface.OnClickListener listener) {
            this.negativeButtonClickListener = listener;
            return this;
        }

        public CustomDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            CustomDialog dialog = new CustomDialog(context, R.style.Dialog);
            // With a null root, the root view's XML layout params are not applied until
            // setContentView attaches it.
            View layout = inflater.inflate(R.layout.dialog_layout_login_confirm, null);
            // When no positive listener is set, this code puts no click handler on that button.
            if (positiveButtonClickListener != null) {
                ((TextView) layout.findViewById(R.id.positiveButton))
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The listener gets the dialog and BUTTON_POSITIVE, as
                                // DialogInterface expects; nothing here dismisses the dialog, so
                                // the listener closes it if that is wanted.
                                positiveButtonClickListener.onClick(dialog, Dialog.BUTTON_POSITIVE);
                            }
                        });
            }
            //内容
            if (!StringUtils.isEmpty(message)) {
                ((TextView) layout.findViewById(R.id.text_content)).setText(message);
            }
            // When StringUtils.isEmpty reports the message as empty, text_content keeps the text
            // from its layout.
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
