/*
 * Keeps a list that is nested inside another scrolling view in charge of its own gestures. On a
 * press it asks its ancestors not to intercept touch events. When the gesture ends or is cancelled
 * it lets them intercept again.
 */
package com.renvovel.student.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * 内嵌listview
 */
public class InnerListview  extends ListView {
    public InnerListview(Context context) {
        super(context);
    }

    public InnerListview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InnerListview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Events other than down, up and cancel, such as moves, leave the parent's setting as the
        // last press or release left it.
        switch (ev.getAction()){
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setParentScrollAble(true);
                break;
            case MotionEvent.ACTION_DOWN:
                setParentScrollAble(false);
                break;
        }
        // The flag only affects the ancestors; the list still applies its own intercept logic.
        return super.onInterceptTouchEvent(ev);
    }

    private void setParentScrollAble(boolean flag){
        // The call passes the request further up the ancestor chain, so every enclosing scroller
        // is affected, not only the direct parent.
        getParent().requestDisallowInterceptTouchEvent(!flag);
    }
}
