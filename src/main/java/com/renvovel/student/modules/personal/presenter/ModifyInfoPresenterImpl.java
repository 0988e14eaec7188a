/*
 * Submits profile changes through the model and passes the deserialized ModifyInfoResponse to the
 * view's modifyCallback. The model is created with the view in initModel, which must run before
 * modify.
 */
package com.renvovel.student.modules.personal.presenter;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.common.exception.NetWorkException;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.personal.model.IModifyInfoModel;
import com.renvovel.student.modules.personal.model.ModifyInfoModelImpl;
import com.renvovel.student.modules.personal.view.IModifyInfoView;
import com.renvovel.student.modules.personal.vo.request.ModifyInfo;
import com.renvovel.student.modules.personal.vo.response.ModifyInfoResponse;
import com.renvovel.student.utils.JsonUtils;

public class ModifyInfoPresenterImpl extends BasePresenter<IModifyInfoView> implements IModifyInfoPresenter {

    private IModifyInfoModel iModifyInfoModel;

    public ModifyInfoPresenterImpl(IModifyInfoView view) {
        super(view);
    }

    @Override
    public void initModel() {
        iModifyInfoModel = new ModifyInfoModelImpl(mView);
    }

    @Override
    public void modify(ModifyInfo modifyInfo) {
        iModifyInfoModel.modify(modifyInfo, new TransactionListener(mView) {

            @Override
            public void onSuccess(String json) {
                // Unlike the config and Qa presenters, this success path does not call the base
                // onSuccess, so only the view callback runs.
                mView.modifyCallback(JsonUtils.deserialize(json, ModifyInfoResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                // Failures go only to the base listener. The view gets no modifyCallback on error.
                super.onFailure(e);
            }
        });
    }
}
