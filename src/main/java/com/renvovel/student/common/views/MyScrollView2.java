package com.renvovel.student.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.support.v4.widget.NestedScrollView;

/**
 * The scrolling page of the game tab; nested scrolling lets the game list inside it take its full
 * height.
 */
public class MyScrollView2 extends NestedScrollView {

    public MyScrollView2(Context context) {
        super(context);
    }

    public MyScrollView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
