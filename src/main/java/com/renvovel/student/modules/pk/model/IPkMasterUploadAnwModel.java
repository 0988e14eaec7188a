/*
 * Contract for uploading a PK master answer in a PkMasterUploadAnwRequest, along with a
 * TransactionListener.
 */
package com.renvovel.student.modules.pk.model;

import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.pk.vo.PkMasterUploadAnwRequest;

public interface IPkMasterUploadAnwModel {
    void pkMasterUploadAnw(PkMasterUploadAnwRequest request, TransactionListener listener);
}
