/*
 * GETs the collected expressions from Get_Collect_Expression through BaseModel; the response goes
 * to the given listener.
 */
package com.renvovel.student.modules.im.model;

import com.renvovel.student.base.BaseModel;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.common.net.URLs;
import com.renvovel.student.modules.im.vo.request.GetCollectionExpressionRequest;

public class GetCollectExpressionModelImp extends BaseModel {

    public void getCollectExpression(GetCollectionExpressionRequest request, TransactionListener transactionListener) {
        get(URLs.Get_Collect_Expression, request, transactionListener);
    }
}
