/*
 * Model-layer upload contract: send a File and report progress through a ProgressListener and the
 * outcome through a TransactionListener.
 */
package com.renvovel.student.interfaces;

import cn.edu.zafu.coreprogress.listener.ProgressListener;

import com.renvovel.student.common.net.OkHttpNetCenter;
import com.renvovel.student.common.net.TransactionListener;

import java.io.File;

public interface IUploadModel {

    void upload(File file, ProgressListener progressListener, TransactionListener transactionListener);

    /**
     * The tag labels this request so the same object can later be passed to cancleTag.
     */
    void uploadWithTag(File file, ProgressListener progressListener, TransactionListener transactionListener, Object tag);

    /**
     * Cancels by tag and reports through an OkHttpNetCenter.OnTagCalcelListener.
     */
    void cancleTag(OkHttpNetCenter.OnTagCalcelListener onTagCalcelListener, Object tag);
}
