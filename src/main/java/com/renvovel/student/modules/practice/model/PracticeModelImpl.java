/*
 * Loads practice questions with a GET to the QUESTIONPRACTICE URL, using a BaseModel bound to a
 * view.
 */
package com.renvovel.student.modules.practice.model;

import com.renvovel.student.base.BaseModel;
import com.renvovel.student.base.IBaseView;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.common.net.URLs;
import com.renvovel.student.modules.practice.vo.request.LoadPracticesRequest;

public class PracticeModelImpl extends BaseModel implements IPracticeModel {

    /**
     * The view goes to BaseModel, which the shown code uses only through get.
     */
    public PracticeModelImpl(IBaseView view) {
        super(view);
    }

    @Override
    public void loadPractices(LoadPracticesRequest request,
                              TransactionListener listener) {
        get(URLs.QUESTIONPRACTICE, request, listener);
    }
}
