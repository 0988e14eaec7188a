/*
 * Presenter-side upload calls that mirror IUploadModel but take no TransactionListener, plus a way
 * to cancel by tag.
 */
package com.renvovel.student.interfaces;

import cn.edu.zafu.coreprogress.listener.ProgressListener;

import com.renvovel.student.common.net.OkHttpNetCenter;

import java.io.File;

public interface IUploadPresenter {

    void upload(File file, ProgressListener progressListener);


    void uploadWithTag(File file, ProgressListener progressListener, Object tag);

    /**
     * Takes the same kind of Object tag that uploadWithTag receives.
     */
    void cancleUploadTag(OkHttpNetCenter.OnTagCalcelListener onTagCalcelListener, Object tag);
}
