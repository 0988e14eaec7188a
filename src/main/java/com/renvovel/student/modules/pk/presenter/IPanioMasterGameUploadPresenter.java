/*
 * Contract for uploading the result of a panio master game, described by a request object.
 */
package com.renvovel.student.modules.pk.presenter;

import com.renvovel.student.modules.pk.vo.request.GetUploadPanioMasterGameResultRequest;

public interface IPanioMasterGameUploadPresenter {
    void uploadPanioMasterGameResult(GetUploadPanioMasterGameResultRequest request);
}
