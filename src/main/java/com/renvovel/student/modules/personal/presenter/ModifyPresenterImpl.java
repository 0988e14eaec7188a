/*
 * Sends a password-modify request through the model and gives the view a ModifyPasswordResponse
 * filled from the reply JSON. Only success is handled here.
 */
package com.renvovel.student.modules.personal.presenter;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.personal.model.IModifyModel;
import com.renvovel.student.modules.personal.model.ModifyModelImpl;
import com.renvovel.student.modules.personal.view.IModifyPasswordView;
import com.renvovel.student.modules.personal.vo.request.ModifyPasswordRequest;
import com.renvovel.student.modules.personal.vo.response.ModifyPasswordResponse;
import com.renvovel.student.utils.JsonUtils;

public class ModifyPresenterImpl extends BasePresenter<IModifyPasswordView> implements IModifyPresenter {
    private IModifyModel iModifyModel;

    public ModifyPresenterImpl(IModifyPasswordView view) {
        super(view);
    }

    @Override
    public void initModel() {
        iModifyModel = new ModifyModelImpl();
    }

    @Override
    public void modify(ModifyPasswordRequest request) {
        // The listener is created without the view. initModel must already have built the model,
        // or this call finds a null field.
        iModifyModel.modify(request, new TransactionListener() {
            @Override
            public void onSuccess(String json) {
                // Each reply fills a new response object through readResponse, so earlier results
                // never leak into this one.
                mView.modifyCallback(JsonUtils.readResponse(new ModifyPasswordResponse(), json));
            }
        });
    }
}
