/*
 * Two request methods that each call the inherited get with one fixed URL constant and the
 * caller's listener, sending no request parameters.
 */
package com.renvovel.student.modules.myLibrary.model;

import com.renvovel.student.base.BaseModel;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.common.net.URLs;

public class ClearErrorModelImpl extends BaseModel {

    public void getErrorConf(TransactionListener listener) {
        get(URLs.GETCLEARERRORCONG, listener);
    }

    public void getErrorQuesList(TransactionListener listener) {
        get(URLs.GETCLEARERRORLIST, listener);
    }
}
