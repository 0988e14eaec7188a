/*
 * Smooth scroller for AdvertiseLinearLayoutManager. It moves at a fixed 0.08 ms per pixel, not
 * scaled by screen density, and aligns the target's start edge.
 */
package com.renvovel.student.modules.eBook.view;

import android.content.Context;
import android.support.v7.widget.LinearSmoothScroller;
import android.util.DisplayMetrics;

public class AdvertiseLinearSmoothScroller extends LinearSmoothScroller {

    @Override
    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        return 0.08f;// 返回值越大，滑动越慢
    }

    @Override
    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
        // Ignores snapPreference. A view starting at 300 in a box starting at 0 gives -300, which
        // puts its start on the box start.
        return boxStart-viewStart;
    }


    public AdvertiseLinearSmoothScroller(Context context) {
        super(context);
    }

}
