/*
 * Sends a mark change through IModifyMarkModel and passes the reply, deserialized as
 * ModifyMarkResponse, to the view's modifyMarkNameCallback.
 */
package com.renvovel.student.modules.im.presenter;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.im.model.IModifyMarkModel;
import com.renvovel.student.modules.im.model.ModifyMarkModelImpl;
import com.renvovel.student.modules.im.view.IModifyMarkView;
import com.renvovel.student.modules.im.vo.request.ModifyMarkRequest;
import com.renvovel.student.modules.im.vo.response.ModifyMarkResponse;
import com.renvovel.student.utils.JsonUtils;

public class ModifyMarkPresenterImpl extends BasePresenter<IModifyMarkView> implements IModifyMarkPresenter {

    private IModifyMarkModel iModifyInfoModel;

    public ModifyMarkPresenterImpl(IModifyMarkView iModifyMarkView) {
        super(iModifyMarkView);
    }

    @Override
    public void initModel() {
        // The model is constructed with the view itself. It is only assigned here, so modifyMark
        // needs initModel to have run first.
        iModifyInfoModel = new ModifyMarkModelImpl(mView);
    }


    @Override
    public void modifyMark(ModifyMarkRequest modifyMarkRequest) {
        // Only success is overridden, so a failure reaches only the base listener that was given
        // the view, and modifyMarkNameCallback is not called.
        iModifyInfoModel.modifyMark(modifyMarkRequest, new TransactionListener(mView) {

            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
                mView.modifyMarkNameCallback(JsonUtils.deserialize(json, ModifyMarkResponse.class));
            }
        });
    }
}
