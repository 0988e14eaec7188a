/*
 * Response wrapping a list of PracticeBean items in its data field; the empty constructor leaves
 * that list null, so readers must check it.
 */
package com.renvovel.student.modules.myLibrary.vo.response;

import com.renvovel.student.base.CallbackBaseResponse;
import com.renvovel.student.modules.practice.beans.PracticeBean;

import java.util.ArrayList;

public class GetErrorQuestionResponse extends CallbackBaseResponse {
    public ArrayList<PracticeBean> data;

    public GetErrorQuestionResponse(ArrayList<PracticeBean> data) {
        this.data = data;
    }

    public GetErrorQuestionResponse() {
    }
}
