/*
 * Resets a password through IResetPasswordModel and delivers the parsed ResetPasswordResponse to
 * IResetPasswordView through resetCallback. The listener is built without the view and overrides
 * only onSuccess. Any failure therefore goes through TransactionListener's inherited handling, and
 * resetCallback runs only on success. initModel must create the model before reset is called.
 */
package com.renvovel.student.modules.login.presenter;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.login.LoginJsonUtils;
import com.renvovel.student.modules.login.model.IResetPasswordModel;
import com.renvovel.student.modules.login.model.ResetPasswordModelImpl;
import com.renvovel.student.modules.login.view.IResetPasswordView;
import com.renvovel.student.modules.login.vo.request.ResetPasswordRequest;
import com.renvovel.student.modules.login.vo.response.ResetPasswordResponse;

public class ResetPasswordPresenterIpml  extends BasePresenter<IResetPasswordView> implements IResetPasswordPresenter {

    /**
     * Null until initModel runs; reset dereferences it.
     */
    private IResetPasswordModel iResetPasswordModel;

    public ResetPasswordPresenterIpml(IResetPasswordView iResetPasswordView) {
        super(iResetPasswordView);
    }

    @Override
    public void initModel() {
        iResetPasswordModel = new ResetPasswordModelImpl();
    }

    @Override
    public void reset(ResetPasswordRequest request) {
        iResetPasswordModel.reset(request, new TransactionListener() {
            @Override
            public void onSuccess(String response) {
                // Parsing uses LoginJsonUtils, the same helper the login presenters use, and the
                // result reaches the view unchecked.
                ResetPasswordResponse entity = LoginJsonUtils.readResetPasswordResponse(response);
                mView.resetCallback(entity);
            }
        });
    }
}
