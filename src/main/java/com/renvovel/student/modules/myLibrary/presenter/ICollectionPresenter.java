/*
 * Contract for requesting one page of collected questions with the given request.
 */
package com.renvovel.student.modules.myLibrary.presenter;

import com.renvovel.student.modules.myLibrary.vo.GetQuestionCollectionRequest;

public interface ICollectionPresenter {
    void getQuestionCollection(GetQuestionCollectionRequest request);
}
