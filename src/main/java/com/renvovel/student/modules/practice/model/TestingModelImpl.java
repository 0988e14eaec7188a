/*
 * Sends question actions to the server through BaseModel. Collecting, uncollecting and deleting
 * error questions use GET, the single test result uses POST, and file upload reports progress
 * through a UI listener.
 */
package com.renvovel.student.modules.practice.model;

import cn.edu.zafu.coreprogress.listener.impl.UIProgressListener;

import com.renvovel.student.base.BaseModel;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.common.net.URLs;
import com.renvovel.student.modules.myLibrary.vo.request.SingleTestResultRequest;
import com.renvovel.student.modules.practice.vo.request.CollectionRequest;
import com.renvovel.student.modules.practice.vo.request.DelErrorQuestionRequest;

import java.io.File;

public class TestingModelImpl extends BaseModel implements ITestingModel {
    /**
     * Collecting and uncollecting take the same request type but go to different URLs.
     */
    @Override
    public void questionCollection(CollectionRequest request, TransactionListener listener) {
        get(URLs.QUESTIONCOLLECTION, request, listener);
    }

    @Override
    public void questionCancelCollecction(CollectionRequest request, TransactionListener listener) {
        get(URLs.DELQUESTIONCOLLECTION, request, listener);
    }

    /**
     * Deletion is sent as a GET even though it removes data.
     */
    @Override
    public void delErrorQuestion(DelErrorQuestionRequest request, TransactionListener listener) {
        get(URLs.DELERRORQUESTION, request, listener);
    }

    @Override
    public void singleTestResult(SingleTestResultRequest request, TransactionListener listener) {
        post(URLs.SINGLETESTRESULT, request, listener);
    }

    /**
     * The file is uploaded to URLs.UPLOAD, and what is forwarded unchanged to BaseModel.upload.
     */
    @Override
    public void uploadWithTag(File file, UIProgressListener progressListener, TransactionListener listener, int what) {
        upload(file, URLs.UPLOAD, progressListener, listener, what);
    }
}
