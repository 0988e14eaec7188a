/*
 * Sends an agree-friend request through NewFriendAgreeModelImp and reads the code field of the
 * JSON reply. Depending on that code it either passes the raw reply to the view or shows the
 * server's msg as a toast.
 */
package com.renvovel.student.modules.im.presenter;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.common.exception.NetWorkException;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.im.model.NewFriendAgreeModelImp;
import com.renvovel.student.modules.im.view.NewFriendView;
import com.renvovel.student.modules.im.vo.request.RefuseOrAgreeNewFriendRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class FriendApplyPresenterImp extends BasePresenter<NewFriendView> {

    private NewFriendAgreeModelImp modelImp;

    public FriendApplyPresenterImp(NewFriendView newFriendView) {
        super(newFriendView);
    }

    @Override
    public void initModel() {
        modelImp = new NewFriendAgreeModelImp();
    }

    public void applyFriend(RefuseOrAgreeNewFriendRequest refuseOrAgreeNewFriendRequest) {
        modelImp.agreeNewFriend(refuseOrAgreeNewFriendRequest, new TransactionListener() {
            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // A reply without code produces no view call at all. Code 0 forwards the whole
                    // JSON string, while a reply such as {"code":1,"msg":"x"} shows the toast x
                    // instead. A non-zero code without msg is silent.
                    if (jsonObject.has("code")) {
                        if (jsonObject.getInt("code") == 0) {
                            mView.agreeOrRefuseCallBack(json);
                        } else {
                            if (jsonObject.has("msg")) {
                                mView.showToast(jsonObject.getString("msg"));
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
            }
        });
    }
}
