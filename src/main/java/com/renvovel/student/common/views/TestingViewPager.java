/*
 * Returns false from both touch hooks while noScroll is set. The pager then neither intercepts nor
 * handles swipes, and touches stay with the page's own views.
 */
package com.renvovel.student.common.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager of the question screens; with setNoScroll(true) pages change only from code.
 */
public class TestingViewPager extends ViewPager {

    private boolean noScroll;

    public TestingViewPager(Context context) {
        super(context);
    }

    public TestingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Short-circuit: when noScroll is true the super call is skipped, so the pager never
        // starts tracking a drag.
        return !noScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !noScroll && super.onTouchEvent(ev);
    }
}
