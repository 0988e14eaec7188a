/*
 * Connects a testing screen to its model. Each request method hands a request object to
 * ITestingModel together with an anonymous TransactionListener. That listener turns the returned
 * JSON into a response object and passes it to the matching ITestingView callback. The model is
 * created in initModel and held in iTestingModel, which every request method dereferences, so
 * initModel has to run before any request is made. Question collecting, uncollecting and
 * wrong-question removal report success only; the single test result and the last upload also
 * report failure back to the view.
 */
package com.renvovel.student.modules.practice.presenter;

import cn.edu.zafu.coreprogress.listener.impl.UIProgressListener;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.common.exception.NetWorkException;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.myLibrary.vo.request.SingleTestResultRequest;
import com.renvovel.student.modules.myLibrary.vo.response.SingleTestResultResponse;
import com.renvovel.student.modules.personal.vo.response.UploadPhotoResponse;
import com.renvovel.student.modules.practice.model.ITestingModel;
import com.renvovel.student.modules.practice.model.TestingModelImpl;
import com.renvovel.student.modules.practice.view.ITestingView;
import com.renvovel.student.modules.practice.vo.request.CollectionRequest;
import com.renvovel.student.modules.practice.vo.request.DelErrorQuestionRequest;
import com.renvovel.student.modules.practice.vo.response.CollectionResponse;
import com.renvovel.student.modules.practice.vo.response.DelErrorQuestionResponse;
import com.renvovel.student.utils.JsonUtils;

import java.io.File;

public class TestingPresenterImpl extends BasePresenter<ITestingView> implements ITestingPresenter{

    /**
     * Null until initModel assigns it.
     */
    private ITestingModel iTestingModel;

    /**
     * The view is handed to BasePresenter, and the listeners below reach it through the inherited
     * mView.
     */
    public TestingPresenterImpl(ITestingView mView) {
        super(mView);
    }

    /**
     * 收藏
     */
    @Override
    public void questionCollection(CollectionRequest collectionRequest) {
        iTestingModel.questionCollection(collectionRequest, new TransactionListener() {
            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
                // readResponse receives a new CollectionResponse instance along with the JSON, and
                // its result goes straight to the view.
                mView.questionCollectionCallback(JsonUtils.readResponse(new CollectionResponse(), json));
            }
        });
    }

    /**
     * 收藏取消
     */
    @Override
    public void questionCancelCollecction(CollectionRequest collectionRequest) {
        iTestingModel.questionCancelCollecction(collectionRequest, new TransactionListener() {
            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
                mView.questionCancleCollectionCallback(JsonUtils.readResponse(new CollectionResponse(), json));
            }
        });
    }

    @Override
    public void delErrorQuestion(DelErrorQuestionRequest delErrorQuestionRequest) {
        // Unlike the two collection calls, this listener is built with the view passed in.
        iTestingModel.delErrorQuestion(delErrorQuestionRequest, new TransactionListener(mView){
            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
                mView.delErrorQuestionCallback(JsonUtils.readResponse(new DelErrorQuestionResponse(),json));
            }
        });

    }

    @Override
    public void singleTestResult(SingleTestResultRequest singleTestResultRequest) {
        iTestingModel.singleTestResult(singleTestResultRequest, new TransactionListener(mView){
            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
                mView.singleTestResultCallback(JsonUtils.deserialize(json,SingleTestResultResponse.class));
            }

            // On failure nothing is parsed; the view is told only through singleTestResultError.
            @Override
            public void onFailure(NetWorkException e) {
                mView.singleTestResultError();
            }
        });
    }

    @Override
    public void lastUpload(File imageFiles, UIProgressListener progressListener, int requestCode) {
        // The requestCode is passed to the model with the upload. Both callbacks receive a tag
        // that is handed to the view unchanged, so the view can match each reply or error to its
        // upload.
        iTestingModel.uploadWithTag(imageFiles, progressListener, new TransactionListener() {
            @Override
            public void onSuccess(String json,Object tag) {
                super.onSuccess(json,tag);
                // Success JSON is parsed into an UploadPhotoResponse before it reaches the view.
                mView.lastUpload(JsonUtils.deserialize(json, UploadPhotoResponse.class),tag);
            }

            @Override
            public void onFailure(NetWorkException e,Object tag) {
                super.onFailure(e,tag);
                mView.lastUploadErrorCallback(tag);
            }
        },requestCode);
    }

    @Override
    public void initModel() {
        iTestingModel = new TestingModelImpl();
    }
}
