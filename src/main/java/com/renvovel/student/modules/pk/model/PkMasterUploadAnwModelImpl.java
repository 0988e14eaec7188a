/*
 * Uploads a PK master answer: the PkMasterUploadAnwRequest goes to URLs.uploadPKMasterAnw through
 * the inherited get. The class holds no state, so the caller's listener receives the outcome.
 */
package com.renvovel.student.modules.pk.model;

import com.renvovel.student.base.BaseModel;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.common.net.URLs;
import com.renvovel.student.modules.pk.vo.PkMasterUploadAnwRequest;

public class PkMasterUploadAnwModelImpl extends BaseModel implements IPkMasterUploadAnwModel {
    @Override
    public void pkMasterUploadAnw(PkMasterUploadAnwRequest pkMasterUploadAnwRequest, TransactionListener transactionListener) {
        get(URLs.uploadPKMasterAnw, pkMasterUploadAnwRequest, transactionListener);
    }
}
