/*
 * Single operation: fetch the student's own question counts using the given request.
 */
package com.renvovel.student.modules.myLibrary.presenter;

import com.renvovel.student.modules.myLibrary.vo.request.GetMyquestionRequest;

/**
 * 类说明：    个人题库
 */

public interface IMyquestionPresenter {

    public void getMyQuestion(GetMyquestionRequest getMyquestionRequest);

}
