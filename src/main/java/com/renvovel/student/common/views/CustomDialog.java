package com.renvovel.student.common.views;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.StyleRes;

/**
 * The dialog that the result dialogs' Builders fill with their layout.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }
}
