package com.lanlelix.swipe;

import android.content.Context;

/**
 * The refresh library's normal header (arrow, text and spinner) under this package's name.
 */
public class BGANoramlRefreshViewHolder extends cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder {

    public BGANoramlRefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        super(context, isLoadingMoreEnabled);
    }
}
