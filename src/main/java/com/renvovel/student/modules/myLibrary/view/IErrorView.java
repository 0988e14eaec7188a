/*
 * Receives the parsed wrong-question reply, or a signal that the request failed.
 */
package com.renvovel.student.modules.myLibrary.view;

import com.renvovel.student.base.IBaseView;
import com.renvovel.student.modules.myLibrary.vo.response.GetErrorQuestionResponse;

public interface IErrorView extends IBaseView {
    void getErrorQuestionCallback(GetErrorQuestionResponse GetErrorQuestionResponse);
    void getErrorQuestionCallbackError();
}
