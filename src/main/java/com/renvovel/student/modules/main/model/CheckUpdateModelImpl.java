/*
 * Sends an update check as a GET to whatever URL the caller supplies, and passes the listener
 * unchanged to the get helper inherited from BaseModel.
 */
package com.renvovel.student.modules.main.model;

import com.renvovel.student.base.BaseModel;
import com.renvovel.student.common.net.TransactionListener;

public class CheckUpdateModelImpl extends BaseModel implements ICheckUpdateModel{

    public CheckUpdateModelImpl() {
        super();
    }

    @Override
    public void checkUpdate(String url,TransactionListener transactionListener) {
        get(url, transactionListener);
    }
}
