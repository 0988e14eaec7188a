/*
 * Builds every app toast through make, which puts the text in a white 14 sp TextView with 16×10 dp
 * padding on a rounded background, then sets the duration and places it bottom-centre, 64 dp up.
 * The two makeText overloads pass the dark colour and makeTextError the red one; the resource-id
 * overload only resolves the text and calls the text overload.
 */
package com.renvovel.student.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The app's toast: a rounded label near the bottom, dark for messages and red for errors.
 */
public class Toast extends android.widget.Toast {

    public Toast(Context context) {
        super(context);
    }

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return make(context, text, duration, Color.parseColor("#CC000000"));
    }

    public static Toast makeText(Context context, int resId, int duration) {
        return makeText(context, context.getResources().getText(resId), duration);
    }

    public static Toast makeTextError(Context context, CharSequence text, int duration) {
        return make(context, text, duration, Color.parseColor("#E6E0483E"));
    }

    private static Toast make(Context context, CharSequence text, int duration, int background) {
        // The view and the toast are built on the application context when there is one, so a
        // shown toast does not keep the calling screen alive.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        TextView view = new TextView(app);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(14);
        int padH = DisplayUtil.dp2px(app, 16);
        int padV = DisplayUtil.dp2px(app, 10);
        view.setPadding(padH, padV, padH, padV);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(background);
        bg.setCornerRadius(DisplayUtil.dp2px(app, 6));
        view.setBackground(bg);
        Toast toast = new Toast(app);
        toast.setView(view);
        toast.setDuration(duration);
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, DisplayUtil.dp2px(app, 64));
        return toast;
    }
}
