/*
 * Issues the two exam GET requests through BaseModel.get, the paper list and one paper's detail,
 * each to its own URLs endpoint; results are not returned but reported to the TransactionListener
 * passed in.
 */
package com.renvovel.student.modules.simulation.model;

import com.renvovel.student.base.BaseModel;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.common.net.URLs;
import com.renvovel.student.modules.simulation.vo.request.GetExamRequest;
import com.renvovel.student.modules.simulation.vo.request.GetExamResourceRequest;

public class GetExamDataModelImpl extends BaseModel {
    /**
     * 获取试卷数据
     */
    public void getExamDataModel(GetExamRequest request, TransactionListener transactionListener) {
        get(URLs.GETPACKAGEPAPER, request, transactionListener);
    }

    /**
     * 获取试卷详情
     */
    public void getExamResourceModel(GetExamResourceRequest request, TransactionListener transactionListener) {
        get(URLs.GETPACKAGEPAPERDETAIL, request, transactionListener);
    }
}
