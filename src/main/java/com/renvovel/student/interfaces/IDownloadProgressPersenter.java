/*
 * Presenter call that starts a tagged download and reports its progress through the listener.
 */
package com.renvovel.student.interfaces;

import cn.edu.zafu.coreprogress.listener.ProgressListener;

public interface IDownloadProgressPersenter {

    void downloadWithTag(String url, ProgressListener progressListener, Object tag);
}
