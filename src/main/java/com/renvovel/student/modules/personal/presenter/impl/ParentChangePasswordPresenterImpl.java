/*
 * Sends a parent's change-password request through a model and turns the reply into view
 * callbacks. initModel creates the model, so it has to run before parentChangePassword. The
 * request then goes to the model together with a listener built on the view. On success the JSON
 * text is deserialized into a ParentChangePasswordResponse and handed to the view; on a network
 * failure the view gets the error callback with status -2.
 */
package com.renvovel.student.modules.personal.presenter.impl;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.common.exception.NetWorkException;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.personal.model.IParentChangePasswordModel;
import com.renvovel.student.modules.personal.model.impl.ParentChangePasswordModelImpl;
import com.renvovel.student.modules.personal.presenter.IParentChangePasswordPresenter;
import com.renvovel.student.modules.personal.request.ParentChangePasswordRequest;
import com.renvovel.student.modules.personal.response.ParentChangePasswordResponse;
import com.renvovel.student.modules.personal.view.IParentChangePasswordView;
import com.renvovel.student.utils.JsonUtils;

public class ParentChangePasswordPresenterImpl extends BasePresenter<IParentChangePasswordView> implements IParentChangePasswordPresenter {

    /**
     * Assigned only in initModel, so it is null until that has run.
     */
    private IParentChangePasswordModel iParentChangePasswordModel;

    public ParentChangePasswordPresenterImpl(IParentChangePasswordView view) {
        super(view);
    }

    @Override
    public void parentChangePassword(ParentChangePasswordRequest parentChangePasswordRequest) {
        // The listener is an anonymous inner class, so it reaches the presenter's view through the
        // qualified outer reference.
        iParentChangePasswordModel.parentChangePassword(parentChangePasswordRequest, new TransactionListener(mView) {
            @Override
            public void onSuccess(String json) {
                // Lets the base listener do its own success handling before the reply is parsed.
                super.onSuccess(json);
                ParentChangePasswordResponse parentChangePasswordResponse = JsonUtils.deserialize(json, ParentChangePasswordResponse.class);
                ParentChangePasswordPresenterImpl.this.mView.getParentChangePasswordCallback(parentChangePasswordResponse);
            }

            @Override
            public void onFailure(NetWorkException exception) {
                super.onFailure(exception);
                // The same fixed status -2 is sent for every network failure, whatever the
                // exception holds.
                ParentChangePasswordPresenterImpl.this.mView.getParentChangePasswordErrorCallback(-2);
            }
        });
    }

    @Override
    public void initModel() {
        iParentChangePasswordModel = new ParentChangePasswordModelImpl();
    }
}
