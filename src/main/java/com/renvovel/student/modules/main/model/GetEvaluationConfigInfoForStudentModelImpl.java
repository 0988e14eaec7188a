/*
 * Sends a GetEvaluationConfigInfoForStudentRequest by POST to a fixed URL and hands the caller's
 * listener unchanged to BaseModel's post. The explicit constructor does nothing beyond the
 * implicit call to BaseModel's no-argument constructor.
 */
package com.renvovel.student.modules.main.model;

import com.renvovel.student.base.BaseModel;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.common.net.URLs;
import com.renvovel.student.modules.main.vo.request.GetEvaluationConfigInfoForStudentRequest;

public class GetEvaluationConfigInfoForStudentModelImpl extends BaseModel {
    public GetEvaluationConfigInfoForStudentModelImpl() {
    }

    public void getEvaluationConfigInfoForStudent(GetEvaluationConfigInfoForStudentRequest getEvaluationConfigInfoForStudentRequest, TransactionListener responseListener){
        post(URLs.getEvaluationConfigInfoForStudent,getEvaluationConfigInfoForStudentRequest,responseListener);
    }
}
