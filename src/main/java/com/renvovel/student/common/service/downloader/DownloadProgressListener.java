/*
 * Callback through which a download reports its progress as an int size.
 */
package com.renvovel.student.common.service.downloader;

/** 
* 类功能说明 下载进度监听，实时返回下载进度
*/
public interface DownloadProgressListener {
    public void onDownloadSize(int size);
}
