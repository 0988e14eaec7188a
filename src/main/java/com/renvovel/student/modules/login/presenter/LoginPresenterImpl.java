/*
 * Carries the ILoginPresenter calls for an ILoginView. getYzm and check each forward a request to
 * ILoginModel and return the parsed result through getYzmCallback or checkYzmCallback. Parsing
 * goes through LoginJsonUtils. Both listeners are built with the view and override only onSuccess,
 * so failures get TransactionListener's inherited handling. initModel gives the model the view and
 * must run before either call.
 */
package com.renvovel.student.modules.login.presenter;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.login.LoginJsonUtils;
import com.renvovel.student.modules.login.model.ILoginModel;
import com.renvovel.student.modules.login.model.LoginModelImpl;
import com.renvovel.student.modules.login.view.ILoginView;
import com.renvovel.student.modules.login.vo.request.CheckYzmRequest;
import com.renvovel.student.modules.login.vo.request.GetYzmRequest;
import com.renvovel.student.modules.login.vo.response.GetYzmResponse;

public class LoginPresenterImpl extends BasePresenter<ILoginView> implements ILoginPresenter {

    /**
     * Null until initModel runs; both request methods dereference it.
     */
    ILoginModel iLoginModel;
    public LoginPresenterImpl(ILoginView view) {
        super(view);
    }

    @Override
    public void initModel() {
        iLoginModel= new LoginModelImpl(mView);
    }
    @Override
    public void getYzm(GetYzmRequest request) {

        iLoginModel.getYzm(request, new TransactionListener(mView) {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                GetYzmResponse entity = LoginJsonUtils.readGetYzmResponse(response);
                // The entity is passed on without checking its content, so the view decides what a
                // bad response means.
                mView.getYzmCallback(entity);
            }
        });
    }

    @Override
    public void check(CheckYzmRequest request) {
        iLoginModel.check(request, new TransactionListener(mView) {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                // The parse and the callback happen in one step, and the result reaches the view
                // unchecked.
                mView.checkYzmCallback(LoginJsonUtils.readCheckYzmResponse(response));
            }
        });

    }
}
