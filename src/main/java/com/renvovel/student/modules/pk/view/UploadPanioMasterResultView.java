/*
 * Callback pair a view implements: uploadPanioMasterGameResultCallback receives the parsed result
 * response, and uploadPanioMasterGameResultError signals failure with no detail.
 */
package com.renvovel.student.modules.pk.view;

import com.renvovel.student.base.IBaseView;
import com.renvovel.student.modules.pk.vo.response.GetUploadPanioMasterGameResultResponse;

public interface UploadPanioMasterResultView extends IBaseView {
    void uploadPanioMasterGameResultCallback(GetUploadPanioMasterGameResultResponse response);

    void uploadPanioMasterGameResultError();
}
