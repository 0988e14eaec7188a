/*
 * Sends a student-account compatibility check through the model and returns the result to the
 * view. check passes the request to CompatibleStudentAccountModelImpl with a listener. On success
 * the JSON body is parsed with JsonUtils.deserializeWithNull and handed to
 * compatibleStudentAccount. On a network failure the view's error callback runs with no details.
 * initModel must run before check, because it is the only place the model is created.
 */
package com.renvovel.student.modules.login.presenter;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.common.exception.NetWorkException;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.login.model.CompatibleStudentAccountModelImpl;
import com.renvovel.student.modules.login.view.CompatibleStudentAccountView;
import com.renvovel.student.modules.login.vo.request.CompatibleStudentAccountRequest;
import com.renvovel.student.modules.login.vo.response.CompatibleStudentAccountResponse;
import com.renvovel.student.utils.JsonUtils;

public class CompatibleStudentAccountPresenterImpl extends BasePresenter<CompatibleStudentAccountView> {
    /**
     * Null until initModel assigns it; check dereferences it directly.
     */
    CompatibleStudentAccountModelImpl compatibleStudentAccountModel;
    public CompatibleStudentAccountPresenterImpl(CompatibleStudentAccountView view) {
        super(view);
    }

    @Override
    public void initModel() {
        compatibleStudentAccountModel=new CompatibleStudentAccountModelImpl();
    }

    public void check(CompatibleStudentAccountRequest request){
        compatibleStudentAccountModel.compatibleStudentAccount(request, new TransactionListener() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                // The parsed response goes to the view with no null or code check, so the view
                // must cope with every result deserializeWithNull can give.
                mView.compatibleStudentAccount(JsonUtils.deserializeWithNull(response,CompatibleStudentAccountResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                mView.compatibleStudentAccountError();

            }
        });
    }
}
