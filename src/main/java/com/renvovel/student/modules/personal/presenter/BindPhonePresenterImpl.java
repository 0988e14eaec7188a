/*
 * Drives phone binding. One model requests a verification code and another submits the binding,
 * and each reply is turned into view callbacks. Both models are built in initModel with the view,
 * so initModel must run before sendYZM or bindPhone, or those fields are still null. A reply with
 * code 0 counts as success; any other code shows the server's msg as a failure. A network error
 * shows a fixed failure message and then fires the matching error callback.
 */
package com.renvovel.student.modules.personal.presenter;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.common.exception.NetWorkException;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.personal.model.BindPhoneModelImpl;
import com.renvovel.student.modules.personal.model.SendYZMModelImpl;
import com.renvovel.student.modules.personal.view.IBindPhoneView;
import com.renvovel.student.modules.personal.vo.request.BindPhoneRequest;
import com.renvovel.student.modules.personal.vo.request.MobileSendMessageRequest;
import com.renvovel.student.modules.personal.vo.response.SendYZMResponse;
import com.renvovel.student.utils.JsonUtils;

public class BindPhonePresenterImpl extends BasePresenter<IBindPhoneView> {
    private SendYZMModelImpl model;
    private BindPhoneModelImpl bindPhoneModel;

    public BindPhonePresenterImpl(IBindPhoneView view) {
        super(view);
    }

    @Override
    public void initModel() {
        model = new SendYZMModelImpl(mView);
        bindPhoneModel = new BindPhoneModelImpl(mView);
    }

    public void sendYZM(String token, MobileSendMessageRequest request) {
        model.sendYZM(token, request, new TransactionListener(mView) {
            @Override
            public void onSuccess(String json) {
                SendYZMResponse response = JsonUtils.deserializeWithNull(json, SendYZMResponse.class);
                // Only code 0 leads to sendYZMCallBack. For example, a reply with code 1 skips the
                // callback and only shows response.msg as the failure text.
                if (response.code == 0) {
                    mView.sendYZMCallBack(response);
                    mView.hideProgressSuccess("验证码已发送,请注意查收");
                } else {
                    mView.hideProgressFailure(response.msg);
                }
            }

            @Override
            public void onFailure(NetWorkException e) {
                // The failure message is shown before sendYZMCallBackError, so the progress state
                // is already closed when the view handles the error.
                mView.hideProgressFailure("验证码发送失败");
                mView.sendYZMCallBackError();
            }
        });
    }

    public void bindPhone(String token, BindPhoneRequest request) {
        bindPhoneModel.bindPhone(token, request, new TransactionListener(mView) {
            @Override
            public void onSuccess(String json) {
                // The bind reply is read with the same response type as the code request, because
                // only its code and msg fields are used here.
                SendYZMResponse response = JsonUtils.deserializeWithNull(json, SendYZMResponse.class);
                if (response.code == 0) {
                    mView.hideProgressSuccess("绑定成功");
                    mView.bindPhoneCallBack();
                } else {
                    mView.hideProgressFailure(response.msg);
                }
            }

            @Override
            public void onFailure(NetWorkException e) {
                mView.hideProgressFailure("绑定失败,请重试");
                mView.bindPhoneCallBackError();
            }
        });
    }
}
