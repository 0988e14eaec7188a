/*
 * Quits a PK master game by sending the PkMasterQuitRequest to URLs.quitPkGame through the
 * inherited get, and the reply goes straight to the given listener.
 */
package com.renvovel.student.modules.pk.model;

import com.renvovel.student.base.BaseModel;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.common.net.URLs;
import com.renvovel.student.modules.pk.vo.PkMasterQuitRequest;

public class PkMasterQuitModelImpl extends BaseModel implements IPkMasterQuitModel {
    @Override
    public void pkMasterQuitGame(PkMasterQuitRequest pkMasterQuitRequest, TransactionListener transactionListener) {
        get(URLs.quitPkGame, pkMasterQuitRequest, transactionListener);
    }
}
