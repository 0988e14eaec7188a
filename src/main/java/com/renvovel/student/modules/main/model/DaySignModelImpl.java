/*
 * Sends the daily sign-in request and the full sign-in reward request as GETs to fixed URLs from
 * URLs. Each method hands its listener straight to BaseModel's get.
 */
package com.renvovel.student.modules.main.model;

import com.renvovel.student.base.BaseModel;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.common.net.URLs;

public class DaySignModelImpl extends BaseModel {
    public void daySign(TransactionListener responseListener){
        get(URLs.SIGNDAY,responseListener);
    }
    public void fullSignReward(TransactionListener responseListener){
        get(URLs.FULLSIGNREWARD,responseListener);
    }
}
