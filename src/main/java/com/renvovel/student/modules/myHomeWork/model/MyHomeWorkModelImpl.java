/*
 * Implements IMyHomeWorkModel by mapping each operation to one URLs endpoint and passing the
 * request and listener to the inherited get call.
 */
package com.renvovel.student.modules.myHomeWork.model;

import com.renvovel.student.base.BaseModel;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.common.net.URLs;
import com.renvovel.student.modules.myHomeWork.vo.request.DelHomeWorkResultRequest;
import com.renvovel.student.modules.myHomeWork.vo.request.GetMyTaskRequest;

public class MyHomeWorkModelImpl extends BaseModel implements IMyHomeWorkModel {

    /**
     * Sends the request to the URLs.GETMYTASK endpoint.
     */
    @Override
    public void getMyTask(GetMyTaskRequest getMyTaskRequest,TransactionListener listener) {
        get(URLs.GETMYTASK,getMyTaskRequest,listener);
    }

    /**
     * The delete also goes through get, the same call used for fetching, on the
     * URLs.DELHOMEWORKRESULT endpoint.
     */
    @Override
    public void getDelHomeWorkResult(DelHomeWorkResultRequest delHomeWorkResultRequest, TransactionListener listener) {
        get(URLs.DELHOMEWORKRESULT,delHomeWorkResultRequest,listener);
    }
}
