/*
 * RecyclerView that sums the horizontal offsets seen while the user drags. When scrolling comes to
 * rest, it reports the net direction to a NextPageListenter as goLeft or goRight.
 * onScrollStateChanged records the drag state that onScrolled checks, and the idle transition
 * consumes and clears the total.
 */
package com.renvovel.student.modules.eBook.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class AdvertiseRecyclerView extends RecyclerView {
    private NextPageListenter mListenter;
    private int scrollState = SCROLL_STATE_IDLE;//SCROLL_STATE_IDLE=0，SCROLL_STATE_DRAGGING=1，SCROLL_STATE_SETTLING=2,
    /**
     * Net dx in pixels summed during drags. It is cleared after each report.
     */
    private float slideDistance = 0.0f;

    public void setListenter(NextPageListenter mListenter) {
        this.mListenter = mListenter;
    }

    public AdvertiseRecyclerView(Context context) {
        super(context);
    }

    public AdvertiseRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AdvertiseRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onScrollStateChanged(int state) {
        switch (state) {
            case SCROLL_STATE_IDLE:
                // A rest with no summed distance, such as a plain tap, fires no callback.
                if (slideDistance == 0.0f) {
                } else {
                    scrollState = SCROLL_STATE_IDLE;
                    if (mListenter != null) {
                        // Example: drags of -40 and -30 sum to -70 and call goLeft. Any positive
                        // sum calls goRight.
                        if (slideDistance < 0) {
                            mListenter.goLeft();
                        } else {
                            mListenter.goRight();
                        }
                    }
                    // Cleared even when no listener is set, so the next gesture starts from zero.
                    slideDistance = 0.0f;
                }
                break;
            case SCROLL_STATE_DRAGGING:
                scrollState = SCROLL_STATE_DRAGGING;
                break;
            case SCROLL_STATE_SETTLING:
                scrollState = SCROLL_STATE_SETTLING;
                break;
            default:
                break;
        }
        super.onScrollStateChanged(state);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        // Only offsets made while dragging count. Offsets made while settling after a fling are
        // not added.
        if (scrollState == SCROLL_STATE_DRAGGING) {
            slideDistance += dx;
        }
        super.onScrolled(dx, dy);
    }

    public interface NextPageListenter {
        void goRight();

        void goLeft();
    }
}
