/*
 * Presenter for a weekly sign-in screen. getSignInWeek loads the week's sign-in state as a
 * DhDaySignResponse, and daySignIn sends a sign-in request. Each reports to an IDhDaySignView
 * through either a callback or its matching error method.
 */
package com.renvovel.student.modules.main.presenter;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.base.CallbackBaseResponse;
import com.renvovel.student.common.exception.NetWorkException;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.main.model.DhDaySignModelImpl;
import com.renvovel.student.modules.main.view.IDhDaySignView;
import com.renvovel.student.modules.main.vo.response.DhDaySignResponse;
import com.renvovel.student.utils.JsonUtils;

public class DhDaySignPresenterImpl extends BasePresenter<IDhDaySignView> {

    /**
     * Created in initModel, and both request methods dereference it, so initModel must run before
     * either request.
     */
    public DhDaySignModelImpl mDaySignModel;

    public DhDaySignPresenterImpl(IDhDaySignView view) {
        super(view);
    }

    @Override
    public void initModel() {
        mDaySignModel = new DhDaySignModelImpl();
    }


    public void getSignInWeek(){
        mDaySignModel.getSignInWeek(new TransactionListener() {
            @Override
            public void onSuccess(String state) {
                super.onSuccess(state);
                mView.getSignInWeekCallback(JsonUtils.deserialize(state, DhDaySignResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                mView.getSignInWeekError();
            }
        });
    }

    public void daySignIn(){
        mDaySignModel.daySignIn(new TransactionListener() {
            @Override
            public void onSuccess(String state) {
                super.onSuccess(state);
                // The sign-in reply is deserialized into the generic CallbackBaseResponse rather
                // than a sign-in-specific type.
                mView.daySignInCallback(JsonUtils.deserialize(state,CallbackBaseResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                // The view gets only a bare error signal. The exception itself stays with the
                // listener's base onFailure.
                mView.daySignInError();
            }
        });
    }



}
