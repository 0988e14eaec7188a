/*
 * Scrolls its own content horizontally between 0 and the menu width. The content fills the row and
 * the menu children sit past its right edge, so scrolling by the menu width brings the menu into
 * view. A horizontal drag past the touch slop is taken from the children and followed with the
 * finger. On release, the Scroller animates to fully open or fully closed, whichever is nearer,
 * and computeScroll drives that animation frame by frame. The listener hears every drag step and
 * each change between open and closed.
 */
package com.renvovel.student.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Row that slides left to reveal the menu behind it. The first child is the row's content (as
 * wide as the row), the second the menu laid out to its right.
 */
public class SwipeView extends ViewGroup {

    public interface OnSwipeStatusChangeListener {
        void onOpen(SwipeView swipeView);

        void onClose(SwipeView swipeView);

        void onSwiping(SwipeView swipeView);
    }

    private final Scroller scroller;
    private final int touchSlop;
    private OnSwipeStatusChangeListener listener;
    /**
     * Down position and last processed x; each move is applied as the change since lastX.
     */
    private float downX, downY, lastX;
    private boolean dragging;
    /**
     * Last state reported to the listener; settle compares against it so that open and close are
     * each reported once per change.
     */
    private boolean open;

    public SwipeView(Context context) {
        this(context, null);
    }

    public SwipeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSwipeStatusChangeListener(OnSwipeStatusChangeListener listener) {
        this.listener = listener;
    }

    /** Closes at once, without animation and without telling the listener. */
    public void fastClose() {
        scroller.abortAnimation();
        // Since open is reset here, a later settle to closed sees no change and reports nothing.
        scrollTo(0, 0);
        open = false;
    }

    private int menuWidth() {
        // Only the second child's width counts as the menu width; with a single child, the row
        // cannot open.
        return getChildCount() > 1 ? getChildAt(1).getMeasuredWidth() : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        View content = getChildAt(0);
        if (content != null) {
            // The content is measured with the parent's specs, and its height sets the row height.
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            height = content.getMeasuredHeight();
        }
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            LayoutParams lp = menu.getLayoutParams();
            // Menus with a fixed width use it and others take their natural width; all are made as
            // tall as the content.
            int w = lp.width >= 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            menu.measure(w, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(resolveSize(content == null ? 0 : content.getMeasuredWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int x = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The content gets the row's full width; each further child starts where the previous
            // one ended, off screen to the right at scroll 0.
            int w = i == 0 ? r - l : child.getMeasuredWidth();
            child.layout(x, 0, x + w, child.getMeasuredHeight());
            x += w;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                // Intercepts only when the finger has moved farther than the slop and more
                // sideways than vertically, so vertical scrolling still reaches the parent.
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    // Stops a scrolling parent from taking the rest of the drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger left raises the scroll. With a 200 px menu, a scroll of 50 and
                // a 30 px move left gives 80, clamped to the range 0 to 200.
                int x = (int) (getScrollX() + lastX - ev.getX());
                scrollTo(Math.max(0, Math.min(menuWidth(), x)), 0);
                lastX = ev.getX();
                if (listener != null) listener.onSwiping(this);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Opens when more than half the menu shows; with a 200 px menu, a release at 101
                // opens and a release at 100 closes.
                settle(getScrollX() > menuWidth() / 2);
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void settle(boolean toOpen) {
        int target = toOpen ? menuWidth() : 0;
        // A 200 ms animation from the current scroll to the target; invalidate starts the
        // computeScroll calls.
        scroller.startScroll(getScrollX(), 0, target - getScrollX(), 0, 200);
        invalidate();
        if (toOpen != open) {
            open = toOpen;
            if (listener != null) {
                if (open) listener.onOpen(this);
                else listener.onClose(this);
            }
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            // Keeps requesting a frame until the scroller finishes.
            postInvalidate();
        }
    }
}
