/*
 * Declares question collection and uncollection, error-question deletion, single test result
 * submission and file upload with progress, each reporting through a listener.
 */
package com.renvovel.student.modules.practice.model;

import cn.edu.zafu.coreprogress.listener.impl.UIProgressListener;

import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.myLibrary.vo.request.SingleTestResultRequest;
import com.renvovel.student.modules.practice.vo.request.CollectionRequest;
import com.renvovel.student.modules.practice.vo.request.DelErrorQuestionRequest;

import java.io.File;

public interface ITestingModel {
    void questionCollection(CollectionRequest request, TransactionListener listener);

    void questionCancelCollecction(CollectionRequest request, TransactionListener listener);

    void delErrorQuestion(DelErrorQuestionRequest request, TransactionListener listener);

    void singleTestResult(SingleTestResultRequest request, TransactionListener listener);

    /**
     * what is passed through to the upload call in the shown implementation.
     */
    void uploadWithTag(File file, UIProgressListener progressListener, TransactionListener listener, int what);
}
