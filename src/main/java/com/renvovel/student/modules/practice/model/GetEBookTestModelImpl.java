/*
 * Fetches textbook test questions with a GET to the GETTEXTBOOKQUESTION URL, built on a BaseModel
 * that is bound to a view.
 */
package com.renvovel.student.modules.practice.model;

import com.renvovel.student.base.BaseModel;
import com.renvovel.student.base.IBaseView;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.common.net.URLs;
import com.renvovel.student.modules.practice.vo.request.GetEBookTestRequest;

public class GetEBookTestModelImpl extends BaseModel {

    /**
     * The view is handed to BaseModel unchanged.
     */
    public GetEBookTestModelImpl(IBaseView view) {
        super(view);
    }

    public void getEBookTests(GetEBookTestRequest request, TransactionListener listener) {
        get(URLs.GETTEXTBOOKQUESTION, request, listener);
    }
}
