/*
 * Sends the day sign-in request and the weekly sign-in lookup as GETs to fixed URLs, with no
 * request object. Each passes the caller's listener straight to BaseModel's get.
 */
package com.renvovel.student.modules.main.model;

import com.renvovel.student.base.BaseModel;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.common.net.URLs;

public class DhDaySignModelImpl extends BaseModel {
    public void daySignIn(TransactionListener responseListener){
        get(URLs.daySignIn,responseListener);
    }
    public void getSignInWeek(TransactionListener responseListener){
        get(URLs.getSignInWeek,responseListener);
    }
}
