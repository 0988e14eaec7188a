/*
 * Loads PK dialog data from an endpoint chosen by the type fixed at construction: 1 sends the
 * request itself to URLs.ROOMPK, 2 sends a derived GetjiexiRequest to URLs.JIEXI_QUESTIONRANK.
 */
package com.renvovel.student.modules.pk.model;

import com.renvovel.student.base.BaseModel;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.common.net.URLs;
import com.renvovel.student.modules.pk.vo.GetPKBillboardDialogRequest;
import com.renvovel.student.modules.pk.vo.GetjiexiRequest;

public class PKDialogModelImp extends BaseModel implements PKDialogModel {
    int type;
    public PKDialogModelImp(int type) {
        this.type = type;
    }
    @Override
    public void getPKData(GetPKBillboardDialogRequest getPKBillboardDialogRequest, TransactionListener listener) {
        // For any type other than 1 or 2, no call is made and the listener is never handed on.
        if(type==1){
            get(URLs.ROOMPK, getPKBillboardDialogRequest, listener);
        }else if(type==2){
            GetjiexiRequest getjiexiRequest = new GetjiexiRequest();
            // Only gid is copied, into qid; other fields of the dialog request are not carried
            // over.
            getjiexiRequest.qid = getPKBillboardDialogRequest.gid;
            get(URLs.JIEXI_QUESTIONRANK, getjiexiRequest, listener);
        }
    }
}
