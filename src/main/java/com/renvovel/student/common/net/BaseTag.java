/*
 * Request tag for one download; the download handler writes progress and completion into it.
 */
package com.renvovel.student.common.net;

/**
 * 下载请求的标记，记录文件地址与下载状态
 */
public class BaseTag {
    public String url;
    /**
     * 下载进度
     */
    public float progress;
    /**
     * 表示是否下载完成
     */
    public boolean isDownloaded;

    public BaseTag(String url) {
        this.isDownloaded = false;
        this.url = url;
    }
}
