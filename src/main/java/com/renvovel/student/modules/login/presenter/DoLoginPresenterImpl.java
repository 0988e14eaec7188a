/*
 * Sends a login request and gives IDoLoginView either the parsed LoginResponse or an error code.
 * login passes the request to the model. The success body is deserialized with JsonUtils and
 * passed to loginCallback, and a network failure becomes loginErrorCallback with -2. The model
 * field is set only in initModel, so login needs initModel to have run first. The Handler reads
 * msg.what and passes each message on to the default handling.
 */
package com.renvovel.student.modules.login.presenter;

import android.os.Handler;
import android.os.Message;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.common.exception.NetWorkException;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.login.model.DoLoginModelImpl;
import com.renvovel.student.modules.login.model.IDoLoginModel;
import com.renvovel.student.modules.login.view.IDoLoginView;
import com.renvovel.student.modules.login.vo.request.LoginRequest;
import com.renvovel.student.modules.login.vo.response.LoginResponse;
import com.renvovel.student.utils.JsonUtils;

public class DoLoginPresenterImpl extends BasePresenter<IDoLoginView> implements IDoLoginPresenter{
    /**
     * Null until initModel assigns it; login dereferences it.
     */
    private IDoLoginModel iDoLoginModel;
    private Handler handler =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what=msg.what;
        }
    };

    public DoLoginPresenterImpl(IDoLoginView iDoLoginView) {
        super(iDoLoginView);
    }

    @Override
    public void login(LoginRequest loginRequest) {

        iDoLoginModel.login(loginRequest, new TransactionListener() {
            @Override
            public void onSuccess(String response) {
                // The body is parsed with no null check, and loginCallback receives the entity
                // exactly as produced.
                LoginResponse entity = JsonUtils.deserialize(response, LoginResponse.class);
                mView.loginCallback(entity);
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                // A transport failure is reported as the fixed code -2 through a separate
                // callback, so the view gets no response body in this case.
                mView.loginErrorCallback(-2);
            }
        });
    }

    @Override
    public void initModel() {
        iDoLoginModel = new DoLoginModelImpl();
    }
}
