/*
 * Asks for a PK master match with no request object: only the URLs.matchPkGame endpoint and the
 * listener go to the inherited get.
 */
package com.renvovel.student.modules.pk.model;

import com.renvovel.student.base.BaseModel;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.common.net.URLs;

/**
 * 功能：PkMaster匹配
 */

public class PkMasterMatchModelImpl extends BaseModel implements IPkMasterMatchModel {
    @Override
    public void pkMasterMatchGame(TransactionListener transactionListener) {
        get(URLs.matchPkGame, transactionListener);
    }
}
