/*
 * GETs system messages from getSudentSystemMsg through BaseModel and hands the response to the
 * given listener.
 */
package com.renvovel.student.modules.im.model;

import com.renvovel.student.base.BaseModel;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.common.net.URLs;
import com.renvovel.student.modules.im.vo.request.GetSysMessageRequest;

public class GetSysMessageModelImp extends BaseModel {


    public void getSysMessage(GetSysMessageRequest getSysMessageRequest, TransactionListener transactionListener) {
        get(URLs.getSudentSystemMsg, getSysMessageRequest, transactionListener);
    }
}
