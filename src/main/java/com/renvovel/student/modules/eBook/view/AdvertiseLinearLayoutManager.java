/*
 * Linear layout manager whose horizontal scrolling can be turned off through canhSco. Its
 * smoothScrollToPosition runs an AdvertiseLinearSmoothScroller, so the target item slides to the
 * start edge at that scroller's fixed speed.
 */
package com.renvovel.student.modules.eBook.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class AdvertiseLinearLayoutManager extends LinearLayoutManager {

    /**
     * Defaults to true. When false, horizontal scrolling is refused whatever the orientation.
     */
    public boolean canhSco = true;

    public void setCanhSco(boolean canhSco) {
        this.canhSco = canhSco;
    }

    @Override
    public boolean canScrollHorizontally() {
        // Both must hold, so a vertical manager stays non-horizontal even with canhSco true.
        return canhSco && super.canScrollHorizontally();
    }

    public AdvertiseLinearLayoutManager(Context context) {
        super(context);
    }

    public AdvertiseLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public AdvertiseLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // A new scroller is made for each call, because a smooth scroller is started once per
        // target.
        AdvertiseLinearSmoothScroller linearSmoothScroller = new AdvertiseLinearSmoothScroller(recyclerView.getContext());
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }


}
