/*
 * Refreshes one list row on every download event: start, progress, success, failure and cancel all
 * run the same refresh of the holder stored as the user tag. The tag must be a WeakReference to a
 * BaseDownloadHolder, so a row that has been garbage-collected is skipped instead of being kept
 * alive.
 */
package com.renvovel.student.common.net.download;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.lang.ref.WeakReference;

public class DownloadRequestCallBack extends RequestCallBack<File> {

    private void refreshListItem() {
        // With no tag there is no row to refresh.
        if (userTag == null) return;

        // Unchecked cast: a tag of any other type throws ClassCastException here on the first
        // event.
        WeakReference<BaseDownloadHolder> tag = (WeakReference<BaseDownloadHolder>) userTag;
        BaseDownloadHolder holder = tag.get();
        // get returns null once the holder has been collected.
        if (holder != null) {
            holder.refresh();
        }
    }

    @Override
    public void onStart() {
        refreshListItem();
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
        refreshListItem();
    }

    @Override
    public void onSuccess(ResponseInfo<File> responseInfo) {
        refreshListItem();
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        refreshListItem();
    }

    @Override
    public void onCancelled() {
        refreshListItem();
    }

    /**
     * 设置tag
     */
    @Override
    public void setUserTag(Object userTag) {

        // Only delegates, so the stored tag must still follow the
        // WeakReference<BaseDownloadHolder> rule used by refreshListItem.
        super.setUserTag(userTag);
    }
}
