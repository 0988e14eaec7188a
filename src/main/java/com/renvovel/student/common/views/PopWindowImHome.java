/*
 * Popup window built on CustomPopupWindow with the same two constructors. Its only change is that
 * the background step calls the inherited setBack method.
 */
package com.renvovel.student.common.views;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.LayoutRes;
import android.view.View;

public class PopWindowImHome extends CustomPopupWindow {

    public PopWindowImHome(Context context, @LayoutRes int layoutId) {
        super(context, layoutId);
    }

    public PopWindowImHome(Context context, View view, int width, int height, @ColorInt int bgColor) {
        super(context, view, width, height, bgColor);
    }

    @Override
    protected void setBackground() {
        //设置背景色
        setBack();
    }
}
