/*
 * Implements ILoginPresenter for an ILoginView in the same shape as LoginPresenterImpl, except
 * that initModel builds a PLoginModelImpl. getYzm and check each forward their request to that
 * model and return results through the same LoginJsonUtils readers and view callbacks. Only
 * onSuccess is overridden, so failures get TransactionListener's inherited handling. initModel
 * must run before either request method.
 */
package com.renvovel.student.modules.login.presenter;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.login.LoginJsonUtils;
import com.renvovel.student.modules.login.model.ILoginModel;
import com.renvovel.student.modules.login.model.PLoginModelImpl;
import com.renvovel.student.modules.login.view.ILoginView;
import com.renvovel.student.modules.login.vo.request.CheckYzmRequest;
import com.renvovel.student.modules.login.vo.request.GetYzmRequest;
import com.renvovel.student.modules.login.vo.response.GetYzmResponse;

public class PLoginPresenterImpl  extends BasePresenter<ILoginView> implements ILoginPresenter {

    /**
     * Null until initModel assigns PLoginModelImpl; both methods depend on it.
     */
    ILoginModel iLoginModel;

    public PLoginPresenterImpl(ILoginView view) {
        super(view);
    }

    @Override
    public void initModel() {
        iLoginModel=new PLoginModelImpl(mView);
    }

    @Override
    public void getYzm(GetYzmRequest request) {

        iLoginModel.getYzm(request, new TransactionListener(mView) {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                GetYzmResponse entity = LoginJsonUtils.readGetYzmResponse(response);
                // The parsed entity is delivered to the view unchecked.
                mView.getYzmCallback(entity);
            }
        });
    }

    @Override
    public void check(CheckYzmRequest request) {
        iLoginModel.check(request, new TransactionListener(mView){
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                // Parsing and delivery happen together, with no content check here.
                mView.checkYzmCallback(LoginJsonUtils.readCheckYzmResponse(response));
            }
        });

    }

}
