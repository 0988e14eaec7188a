/*
 * Contract for requesting wrong questions described by a GetErrorQeustionRequest.
 */
package com.renvovel.student.modules.myLibrary.presenter;

import com.renvovel.student.modules.myLibrary.vo.request.GetErrorQeustionRequest;

public interface IErrorPresenter {
    void getErrorQuestion(GetErrorQeustionRequest request);
}
