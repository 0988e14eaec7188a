/*
 * Sends the personal question-bank request to URLs.MyQuestioncount through BaseModel.get. The
 * reply goes to the given listener, which LibraryActivityImpl supplies.
 */
package com.renvovel.student.modules.myLibrary.presenter;

import com.renvovel.student.base.BaseModel;
import com.renvovel.student.base.IBaseView;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.common.net.URLs;
import com.renvovel.student.modules.myLibrary.model.IMyquestionModel;
import com.renvovel.student.modules.myLibrary.vo.request.GetMyquestionRequest;

public class MyquestionModel extends BaseModel implements IMyquestionModel {

    public MyquestionModel(IBaseView view) {
        super(view);
    }

    /**
     * The request object and the listener pass to get unchanged.
     */
    @Override
    public void getMyquestion(GetMyquestionRequest getMyquestionRequest,TransactionListener listener) {
        get(URLs.MyQuestioncount,getMyquestionRequest,listener);
    }
}
