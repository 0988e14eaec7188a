/*
 * Declares actions for testing: uploading a file with progress reporting, collecting and
 * uncollecting a question, deleting an error question, and requesting a single test result.
 */
package com.renvovel.student.modules.practice.presenter;

import cn.edu.zafu.coreprogress.listener.impl.UIProgressListener;

import com.renvovel.student.modules.myLibrary.vo.request.SingleTestResultRequest;
import com.renvovel.student.modules.practice.vo.request.CollectionRequest;
import com.renvovel.student.modules.practice.vo.request.DelErrorQuestionRequest;

import java.io.File;

public interface ITestingPresenter {
    /**
     * The coreprogress UIProgressListener receives the upload's progress, and action is an int
     * code passed alongside the file.
     */
    void lastUpload(File file, UIProgressListener uiProgressListener, int action);

    void questionCollection(CollectionRequest collectionRequest);

    void questionCancelCollecction(CollectionRequest collectionRequest);

    void delErrorQuestion(DelErrorQuestionRequest delErrorQuestionRequest);

    void singleTestResult(SingleTestResultRequest singleTestResultRequest);
}
