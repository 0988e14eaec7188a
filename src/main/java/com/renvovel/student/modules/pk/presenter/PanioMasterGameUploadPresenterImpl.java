/*
 * Uploads a PanioMaster game result for an UploadPanioMasterResultView.
 * uploadPanioMasterGameResult passes the request to the model that initModel creates, with a
 * listener built from mView. On success the JSON is deserialized into
 * GetUploadPanioMasterGameResultResponse and passed to uploadPanioMasterGameResultCallback; on
 * failure the base listener handling runs before uploadPanioMasterGameResultError.
 */
package com.renvovel.student.modules.pk.presenter;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.common.exception.NetWorkException;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.pk.model.IPanioMasterGameUploadModel;
import com.renvovel.student.modules.pk.model.PanioMasterGameUploadModelImpl;
import com.renvovel.student.modules.pk.view.UploadPanioMasterResultView;
import com.renvovel.student.modules.pk.vo.request.GetUploadPanioMasterGameResultRequest;
import com.renvovel.student.modules.pk.vo.response.GetUploadPanioMasterGameResultResponse;
import com.renvovel.student.utils.JsonUtils;

public class PanioMasterGameUploadPresenterImpl extends BasePresenter<UploadPanioMasterResultView> implements IPanioMasterGameUploadPresenter {
    /**
     * Null until initModel assigns it; an upload before that throws a NullPointerException.
     */
    private IPanioMasterGameUploadModel mIPanioMasterGameUploadModel;

    public PanioMasterGameUploadPresenterImpl(UploadPanioMasterResultView uploadPanioMasterResultView) {
        super(uploadPanioMasterResultView);
    }

    @Override
    public void initModel() {
        mIPanioMasterGameUploadModel = new PanioMasterGameUploadModelImpl();
    }

    @Override
    public void uploadPanioMasterGameResult(GetUploadPanioMasterGameResultRequest getUploadPanioMasterGameResultRequest) {
        mIPanioMasterGameUploadModel.uploadPanioMasterGameResult(getUploadPanioMasterGameResultRequest, new TransactionListener(mView) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // deserializeWithNull is used here, as in the bill presenters, while the list and
                // PkMaster presenters use deserialize.
                mView.uploadPanioMasterGameResultCallback(JsonUtils.deserializeWithNull(result, GetUploadPanioMasterGameResultResponse.class));
            }

            @Override
            public void onFailure(NetWorkException nwe) {
                super.onFailure(nwe);
                mView.uploadPanioMasterGameResultError();
            }
        });
    }
}
