/*
 * Sends a parent's reset-password request through a model and turns the reply into view callbacks.
 * initModel creates the model, so it has to run before parentResetPassword. On success the JSON
 * text becomes a ParentResetPasswordResponse passed to the view; on a network failure the base
 * listener handles the exception first and the view then gets the error callback with status -2.
 */
package com.renvovel.student.modules.personal.presenter.impl;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.common.exception.NetWorkException;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.personal.model.IParentResetPasswordModel;
import com.renvovel.student.modules.personal.model.impl.ParentResetPasswordModelImpl;
import com.renvovel.student.modules.personal.presenter.IParentResetPasswordPresenter;
import com.renvovel.student.modules.personal.request.ParentResetPasswordRequest;
import com.renvovel.student.modules.personal.response.ParentResetPasswordResponse;
import com.renvovel.student.modules.personal.view.IParentResetPasswordView;
import com.renvovel.student.utils.JsonUtils;

public class ParentResetPasswordPresenterImpl extends BasePresenter<IParentResetPasswordView> implements IParentResetPasswordPresenter {

    /**
     * Assigned only in initModel, so it is null until that has run.
     */
    private IParentResetPasswordModel iParentResetPasswordModel;

    public ParentResetPasswordPresenterImpl(IParentResetPasswordView view) {
        super(view);
    }

    @Override
    public void parentResetPassword(ParentResetPasswordRequest parentResetPasswordRequest) {
        iParentResetPasswordModel.parentResetPassword(parentResetPasswordRequest, new TransactionListener(mView) {
            @Override
            public void onSuccess(String json) {
                // The JSON is deserialized at once; the base listener's onSuccess is not called in
                // this override.
                ParentResetPasswordResponse parentResetPasswordResponse = JsonUtils.deserialize(json, ParentResetPasswordResponse.class);
                ParentResetPasswordPresenterImpl.this.mView.getParentResetPasswordCallback(parentResetPasswordResponse);
            }

            @Override
            public void onFailure(NetWorkException exception) {
                super.onFailure(exception);
                // Every network failure yields the same status -2, regardless of the exception.
                ParentResetPasswordPresenterImpl.this.mView.getParentResetPasswordErrorCallback(-2);
            }
        });
    }

    @Override
    public void initModel() {
        iParentResetPasswordModel = new ParentResetPasswordModelImpl();
    }
}
