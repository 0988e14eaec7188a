/*
 * Reply to the collection query. data holds the PracticeBean items that CollectionPresenterImpl
 * parses from JSON, and either constructor may create it.
 */
package com.renvovel.student.modules.myLibrary.vo;

import com.renvovel.student.base.CallbackBaseResponse;
import com.renvovel.student.modules.practice.beans.PracticeBean;

import java.util.List;

public class GetQuestionCollectionResponse extends CallbackBaseResponse {
    public List<PracticeBean> data;

    public GetQuestionCollectionResponse(List<PracticeBean> data) {
        this.data = data;
    }

    public GetQuestionCollectionResponse() {
    }

}
