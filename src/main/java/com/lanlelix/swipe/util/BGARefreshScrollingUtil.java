package com.lanlelix.swipe.util;

import android.support.v7.widget.RecyclerView;

/**
 * Scroll checks of MusicSwipeRefreshLayout, answered by the refresh library's own helper.
 */
public class BGARefreshScrollingUtil {

    private BGARefreshScrollingUtil() {
    }

    public static boolean isRecyclerViewToTop(RecyclerView recyclerView) {
        return cn.bingoogolapple.refreshlayout.util.BGARefreshScrollingUtil.isRecyclerViewToTop(recyclerView);
    }
}
