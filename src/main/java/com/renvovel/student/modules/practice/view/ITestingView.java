/*
 * Callbacks that TestingPresenterImpl drives for a testing screen. They carry the results of
 * collecting and uncollecting a question, removing a wrong question, fetching a single test result
 * and uploading a file. Only the single test result and the upload have error callbacks. The
 * upload pair carries the tag returned with the upload so the view can tell uploads apart.
 */
package com.renvovel.student.modules.practice.view;

import com.renvovel.student.base.IBaseView;
import com.renvovel.student.modules.myLibrary.vo.response.SingleTestResultResponse;
import com.renvovel.student.modules.personal.vo.response.UploadPhotoResponse;
import com.renvovel.student.modules.practice.vo.response.CollectionResponse;
import com.renvovel.student.modules.practice.vo.response.DelErrorQuestionResponse;

public interface ITestingView extends IBaseView{

    void questionCollectionCallback(CollectionResponse collectionResponse);

    void questionCancleCollectionCallback(CollectionResponse collectionResponse);

    void delErrorQuestionCallback(DelErrorQuestionResponse delErrorQuestionResponse);

    void singleTestResultCallback(SingleTestResultResponse singleTestResultResponse);

    void singleTestResultError();

    void lastUpload(UploadPhotoResponse imgPath, Object responseTag);

    void lastUploadErrorCallback(Object responseTag);
}
