/*
 * Sends friend requests and answers incoming ones through one SendAddFriendModelImp created in
 * initModel, which has to run first. Sending a request reports only success or failure to the
 * view. An agree or refuse answer is parsed to check its "code" field before the view is told
 * anything. Depending on that parse, the view gets the raw JSON, a server message as a toast, an
 * error callback, or nothing.
 */
package com.renvovel.student.modules.im.presenter;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.common.exception.NetWorkException;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.im.model.SendAddFriendModelImp;
import com.renvovel.student.modules.im.view.SendAddFriendMessageView;
import com.renvovel.student.modules.im.vo.SendAddFriendMessageRequest;
import com.renvovel.student.modules.im.vo.request.RefuseOrAgreeNewFriendRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class SendAddFriendMessageImp extends BasePresenter<SendAddFriendMessageView> {
    private SendAddFriendModelImp sendAddFriendModelImp;

    public SendAddFriendMessageImp(SendAddFriendMessageView mView) {
        super(mView);
    }

    @Override
    public void initModel() {
        sendAddFriendModelImp = new SendAddFriendModelImp();
    }

    public void sendAddFriendMessage(SendAddFriendMessageRequest request) {
        sendAddFriendModelImp.sendAddFriendMessage(request, new TransactionListener(mView) {
            @Override
            public void onSuccess(String jsonStr) {
                // Unlike the other success handlers here, super.onSuccess is not called, and the
                // body is never read.
                mView.sendAddFriendMessageCallBack();
            }

            @Override
            public void onFailure(NetWorkException error) {
                super.onFailure(error);
                mView.sendAddFriendMessageError();
            }
        });
    }

    public void agreeOrRefuse(RefuseOrAgreeNewFriendRequest request) {
        sendAddFriendModelImp.agreeNewFriend(request, new TransactionListener() {
            @Override
            public void onSuccess(String jsonStr) {
                super.onSuccess(jsonStr);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(jsonStr);
                    // The reply decides the outcome. {"code":0} calls agreeOrRefuseCallBack with
                    // the raw string. {"code":3,"msg":"x"} toasts "x". {"code":3}, or a reply with
                    // no "code" at all, reaches the view not at all.
                    if (jsonObject.has("code")) {
                        int code = jsonObject.getInt("code");
                        if (code == 0) {
                            mView.agreeOrRefuseCallBack(jsonStr);
                        } else {
                            if (jsonObject.has("msg")) {
                                String msg = jsonObject.getString("msg");
                                mView.showToast(msg);
                            } else {
                                return;
                            }
                        }
                    } else {
                        return;
                    }
                } catch (JSONException e) {
                    // Invalid JSON, or a code that is not an int, produces the same
                    // agreeOrRefuseError the view gets for a network failure.
                    e.printStackTrace();
                    mView.agreeOrRefuseError();
                }


            }

            @Override
            public void onFailure(NetWorkException error) {
                super.onFailure(error);
                mView.agreeOrRefuseError();
            }
        });
    }

}
