/*
 * Issues a GET to URLs.compatibleBindSystemNo with a CompatibleStudentNoRequest, passing the
 * caller's listener to BaseModel.get.
 */
package com.renvovel.student.modules.login.model;

import com.renvovel.student.base.BaseModel;
import com.renvovel.student.base.IBaseView;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.common.net.URLs;
import com.renvovel.student.modules.login.vo.request.CompatibleStudentNoRequest;

public class CompatibleStudentNoModelImpl extends BaseModel {

    /**
     * The view is forwarded to BaseModel, unlike CompatibleStudentAccountModelImpl, which relies
     * on the no-argument constructor.
     */
    public CompatibleStudentNoModelImpl(IBaseView baseView) {
        super(baseView);
    }

    public void compatibleStudentNo(CompatibleStudentNoRequest request, TransactionListener listener) {
        get(URLs.compatibleBindSystemNo, request, listener);
    }

}
