package com.renvovel.student.common.views;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.ColorInt;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Base of the app's popups: a focusable PopupWindow that a tap outside closes. From a layout it
 * covers the screen over a dimmed background; from a view it takes the given size and colour.
 * Subclasses apply the background in setBackground, usually through setBack.
 */
public abstract class CustomPopupWindow extends PopupWindow {

    protected Context context;
    protected View mRootView;
    private final int bgColor;

    public CustomPopupWindow(Context context, @LayoutRes int layoutRes) {
        this(context, LayoutInflater.from(context).inflate(layoutRes, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0x80000000);
    }

    public CustomPopupWindow(Context context, View view, int width, int height, @ColorInt int bgColor) {
        super(view, width, height, true);
        this.context = context;
        this.mRootView = view;
        this.bgColor = bgColor;
        setOutsideTouchable(true);
        setBackground();
    }

    protected abstract void setBackground();

    /** Gives the popup its background colour, which also lets a tap outside close it. */
    protected void setBack() {
        setBackgroundDrawable(new ColorDrawable(bgColor));
    }

    public void closePopupWindow() {
        if (isShowing()) {
            dismiss();
        }
    }
}
