// Replacement for the MNImageBrowser fork: a container that follows a downward drag of its content (when
// canSwipe allows) and reports it; released past a fifth of its height it is a down swipe, else it springs back.
package com.maning.imagebrowserlibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

public class MNGestureView extends RelativeLayout {
    public interface OnSwipeListener {
        void downSwipe();

        void onSwiping(float deltaY);

        void overSwipe();
    }

    public interface OnCanSwipeListener {
        boolean canSwipe();
    }

    private OnSwipeListener onSwipeListener;
    private OnCanSwipeListener onCanSwipeListener;
    private float downX;
    private float downY;

    public MNGestureView(Context context) {
        super(context);
    }

    public MNGestureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnGestureListener(OnCanSwipeListener listener) {
        this.onCanSwipeListener = listener;
    }

    public void setOnSwipeListener(OnSwipeListener listener) {
        this.onSwipeListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getRawX();
            downY = ev.getRawY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getRawY() - downY, dx = Math.abs(ev.getRawX() - downX);
            return dy > ViewConfiguration.get(getContext()).getScaledTouchSlop() && dy > 2 * dx
                    && (onCanSwipeListener == null || onCanSwipeListener.canSwipe());
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = Math.max(0, ev.getRawY() - downY);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                setTranslationY(dy);
                if (onSwipeListener != null) onSwipeListener.onSwiping(dy);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setTranslationY(0);
                if (onSwipeListener == null) break;
                if (dy > getHeight() / 5f) onSwipeListener.downSwipe();
                else onSwipeListener.overSwipe();
                break;
            default:
                break;
        }
        return true;
    }
}
