/*
 * Sends a GetBookDetailRequest as a GET to the book detail endpoint through BaseModel. The method
 * returns nothing, so the outcome reaches the caller only through the TransactionListener passed
 * in.
 */
package com.renvovel.student.modules.eBook.model;

import com.renvovel.student.base.BaseModel;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.common.net.URLs;
import com.renvovel.student.modules.eBook.vo.GetBookDetailRequest;

public class GetEBookDetailModelImpl extends BaseModel {
    public void GetEBookDetailList(GetBookDetailRequest request, TransactionListener listener) {
        super.get(URLs.GETHOMEBOOKDETAILLIST, request, listener);
    }

}
