/*
 * Requests the daily task data and the daily task reward as GETs to two fixed URLs. Neither sends
 * a request object; each passes its listener straight to BaseModel's get.
 */
package com.renvovel.student.modules.main.model;

import com.renvovel.student.base.BaseModel;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.common.net.URLs;

public class DayTaskModelImpl extends BaseModel {
    public void dayTask(TransactionListener responseListener){
        get(URLs.DAYTASK,responseListener);
    }

    public void getDayTaskReward(TransactionListener responseListener) {
        get(URLs.DAYTASKREWARD, responseListener);
    }
}
