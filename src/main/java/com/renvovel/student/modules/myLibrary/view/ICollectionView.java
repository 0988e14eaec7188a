/*
 * Receives the parsed collection page, or an error signal when the request fails.
 */
package com.renvovel.student.modules.myLibrary.view;

import com.renvovel.student.base.IBaseView;
import com.renvovel.student.modules.myLibrary.vo.GetQuestionCollectionResponse;

public interface ICollectionView extends IBaseView {
    void getQuestionCollectionCallBack(GetQuestionCollectionResponse GetQuestionCollectionResponse);
    void getQuestionCollectionCallBackError();
}
