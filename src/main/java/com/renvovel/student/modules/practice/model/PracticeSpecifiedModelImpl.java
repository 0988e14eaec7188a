/*
 * Loads a specified practice set with a GET to the GETSPECIALQUESTION URL, using a BaseModel bound
 * to a view.
 */
package com.renvovel.student.modules.practice.model;

import com.renvovel.student.base.BaseModel;
import com.renvovel.student.base.IBaseView;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.common.net.URLs;
import com.renvovel.student.modules.practice.vo.request.LoadSpecifiedPracticeRequest;

public class PracticeSpecifiedModelImpl extends BaseModel implements
        IPracticeSpecifiedModel {
    /**
     * The view is given to BaseModel and not kept here.
     */
    public PracticeSpecifiedModelImpl(IBaseView view) {
        super(view);
    }

    @Override
    public void loadSpecifiedPractice(LoadSpecifiedPracticeRequest request,
                                      TransactionListener listener) {
        get(URLs.GETSPECIALQUESTION, request, listener);
    }
}
