/*
 * Sends the weekly task request through the inherited get call on the URLs.GETMYWEEKTASK endpoint,
 * handing the caller's listener to get.
 */
package com.renvovel.student.modules.myHomeWork.model;

import com.renvovel.student.base.BaseModel;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.common.net.URLs;
import com.renvovel.student.modules.myHomeWork.vo.request.GetMyWeekTaskRequest;

public class MyWeekHomeWorkModelImpl extends BaseModel {

    /**
     * Unlike MyHomeWorkModelImpl, this class implements no interface, so the presenter holds it by
     * its concrete type.
     */
    public void getMyWeekTask(GetMyWeekTaskRequest getMyWeekTaskRequest, TransactionListener listener) {
        get(URLs.GETMYWEEKTASK, getMyWeekTaskRequest, listener);
    }
}
