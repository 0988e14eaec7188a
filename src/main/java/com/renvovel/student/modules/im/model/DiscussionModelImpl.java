/*
 * Requests the discussion list with a GET to GETDISCUSSTION through BaseModel and hands the result
 * to the given TransactionListener.
 */
package com.renvovel.student.modules.im.model;

import com.renvovel.student.base.BaseModel;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.common.net.URLs;
import com.renvovel.student.modules.im.vo.request.GetDiscusstionListRequest;

public class DiscussionModelImpl extends BaseModel implements IDiscussionModel {


    @Override
    public void getDiscusstionList(GetDiscusstionListRequest getDiscusstionListRequest, TransactionListener transactionListener) {
        get(URLs.GETDISCUSSTION, getDiscusstionListRequest, transactionListener);
    }
}
