/*
 * Posts a request to delete a collected expression to the Delete_Collect_Expression URL; the
 * result goes to the given TransactionListener.
 */
package com.renvovel.student.modules.im.model;

import com.renvovel.student.base.BaseModel;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.common.net.URLs;
import com.renvovel.student.modules.im.vo.request.DeleteExpressionRequest;

public class DeleteExpressionModelImp extends BaseModel {

    public void deleteExpression(DeleteExpressionRequest request, TransactionListener transactionListener) {
        post(URLs.Delete_Collect_Expression, request, transactionListener);
    }
}
