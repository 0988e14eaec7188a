package com.renvovel.student.common.views;

import android.content.Context;
import android.graphics.Color;
import android.widget.Toast;

/**
 * Error toasts: the app's toast look in red.
 */
public class CustomErrorToast {

    /** An error toast with this message, to be shown (and cancelled) by the caller. */
    public static Toast getToast(Context context, String msg) {
        return CustomToast.makeToast(context, msg, Color.parseColor("#E6E0483E"));
    }
}
