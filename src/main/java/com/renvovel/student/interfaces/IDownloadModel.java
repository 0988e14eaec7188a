/*
 * Model-layer download contract: fetch a URL and report byte progress to a ProgressListener and
 * the final outcome to a TransactionListener.
 */
package com.renvovel.student.interfaces;

import cn.edu.zafu.coreprogress.listener.ProgressListener;

import com.renvovel.student.common.net.TransactionListener;

public interface IDownloadModel {

    void download(String url, String filePath, ProgressListener progressListener, TransactionListener transactionListener);

    /**
     * This variant takes no file path; the tag object labels the request instead.
     */
    void downloadWithTag(String url, ProgressListener progressListener, TransactionListener transactionListener, Object tag);
}
