package com.lanlelix.swipe;

import android.content.Context;

/**
 * Refresh header of MusicSwipeRefreshLayout: the refresh library's header holder, attached to this
 * layout instead of the library's own.
 */
public abstract class BGARefreshViewHolder extends cn.bingoogolapple.refreshlayout.BGARefreshViewHolder {

    protected MusicSwipeRefreshLayout mMusicRefreshLayout;

    public BGARefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        super(context, isLoadingMoreEnabled);
    }

    public void setRefreshLayout(MusicSwipeRefreshLayout refreshLayout) {
        mMusicRefreshLayout = refreshLayout;
    }
}
