/*
 * Presenter-side download call that takes a URL, a target file path and a progress listener.
 */
package com.renvovel.student.interfaces;

import cn.edu.zafu.coreprogress.listener.ProgressListener;

public interface IDownloadPersenter {

    void download(String url, String filePath, ProgressListener progressListener);
}
