/*
 * Fetches analysis bill data by handing the caller's GetAnalysisBillRequest and listener,
 * unchanged, to the inherited get helper with the URLs.QUESTIONRANK endpoint constant.
 */
package com.renvovel.student.modules.pk.model;

import com.renvovel.student.base.BaseModel;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.common.net.URLs;
import com.renvovel.student.modules.pk.vo.GetAnalysisBillRequest;

public class AnalysisBillModelImp extends BaseModel {

    public void getAnalysisBillData(GetAnalysisBillRequest getAnalysisBillRequest,TransactionListener listener){
        get(URLs.QUESTIONRANK,getAnalysisBillRequest,listener);
    }
}
