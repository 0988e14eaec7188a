package com.renvovel.student.common.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.renvovel.student.utils.DisplayUtil;

/**
 * Toasts in the app's own look: a rounded label in the middle of the screen.
 */
public class CustomToast {

    /** A toast with this message, to be shown (and cancelled) by the caller. */
    public static Toast getToast(Context context, String msg) {
        return makeToast(context, msg, Color.parseColor("#CC000000"));
    }

    /** Shows a success message. */
    public static void showRightToast(Context context, String msg) {
        makeToast(context, "✓ " + msg, Color.parseColor("#E645B97C")).show();
    }

    static Toast makeToast(Context context, String msg, int background) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        TextView text = new TextView(app);
        text.setText(msg);
        text.setTextColor(Color.WHITE);
        text.setTextSize(15);
        text.setGravity(Gravity.CENTER);
        int padH = DisplayUtil.dp2px(app, 20);
        int padV = DisplayUtil.dp2px(app, 12);
        text.setPadding(padH, padV, padH, padV);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(background);
        bg.setCornerRadius(DisplayUtil.dp2px(app, 8));
        text.setBackground(bg);
        Toast toast = new Toast(app);
        toast.setView(text);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        return toast;
    }
}
