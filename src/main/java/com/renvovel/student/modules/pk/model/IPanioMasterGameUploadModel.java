/*
 * Contract for uploading a Panio master game result, described by a
 * GetUploadPanioMasterGameResultRequest, alongside a TransactionListener.
 */
package com.renvovel.student.modules.pk.model;

import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.pk.vo.request.GetUploadPanioMasterGameResultRequest;

public interface IPanioMasterGameUploadModel {
    void uploadPanioMasterGameResult(GetUploadPanioMasterGameResultRequest request, TransactionListener listener);
}
