/*
 * Uploads a through result via UploadThroughResultModelImp and reports to an IUploadGameView from
 * the practice module. The view gets either a deserialized UploadThroughResultResponse or the
 * upload error callback. The package-access field modelImp is set only in initModel, which has to
 * run before uploadThroughResult.
 */
package com.renvovel.student.modules.pk.presenter;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.common.exception.NetWorkException;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.pk.model.UploadThroughResultModelImp;
import com.renvovel.student.modules.pk.vo.request.UploadThroughResultRequest;
import com.renvovel.student.modules.pk.vo.response.UploadThroughResultResponse;
import com.renvovel.student.modules.practice.view.IUploadGameView;
import com.renvovel.student.utils.JsonUtils;

public class UploadThroughResultPresentImp extends BasePresenter<IUploadGameView> {
    UploadThroughResultModelImp modelImp;
    public UploadThroughResultPresentImp(IUploadGameView view) {
        super(view);
    }

    @Override
    public void initModel() {
        // Each call to initModel replaces the model with a new instance.
        modelImp=new UploadThroughResultModelImp();
    }
    public void uploadThroughResult(UploadThroughResultRequest vo){
        // Success and failure each call the base listener's handler before notifying the view.
        modelImp.uploadThroughResult(vo, new TransactionListener() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                mView.upLoadGameCallback(JsonUtils.deserialize(response,UploadThroughResultResponse.class));
            }

            @Override
            public void onFailure(NetWorkException exception) {
                super.onFailure(exception);
                mView.upLoadGameError();
            }
        });
    }
}
