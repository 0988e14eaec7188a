/*
 * Uploads a piano master game result by handing URLs.uploadPianoResult, the request and the
 * listener to the inherited get. Nothing is stored, so the listener is the only way the caller
 * learns the outcome.
 */
package com.renvovel.student.modules.pk.model;

import com.renvovel.student.base.BaseModel;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.common.net.URLs;
import com.renvovel.student.modules.pk.vo.request.GetUploadPanioMasterGameResultRequest;

public class PanioMasterGameUploadModelImpl extends BaseModel implements IPanioMasterGameUploadModel {


    @Override
    public void uploadPanioMasterGameResult(GetUploadPanioMasterGameResultRequest getUploadPanioMasterGameResultRequest, TransactionListener listener) {
        get(URLs.uploadPianoResult,getUploadPanioMasterGameResultRequest,listener);
    }
}
