/*
 * Pairs each reply with a success callback and an error callback, one pair for the clearing
 * configuration and one for the question list.
 */
package com.renvovel.student.modules.myLibrary.view;

import com.renvovel.student.base.IBaseView;
import com.renvovel.student.modules.myLibrary.vo.response.GetClearErrorResponse;
import com.renvovel.student.modules.myLibrary.vo.response.GetErrorQuestionResponse;

/**
 * 清除错题
 */
public interface IClearErrorView extends IBaseView{
    void getClearErrorConfCallback(GetClearErrorResponse data);
    void getClearErrorConfError();

    void getErrorQuestionListCallback(GetErrorQuestionResponse data);
    void getErrorQuestionListError();

}
