/*
 * Fetches the add-friend list through GetAddFriendModel and checks the reply for code 500.
 * Otherwise the reply is deserialized with JsonUtils.deserializeWithNull and passed to the view.
 * Network failures call getAddFriendListError.
 */
package com.renvovel.student.modules.im.presenter;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.common.exception.NetWorkException;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.im.model.GetAddFriendModel;
import com.renvovel.student.modules.im.model.GetAddFriendModelImp;
import com.renvovel.student.modules.im.view.AddFriendView;
import com.renvovel.student.modules.im.vo.GetAddFriendRequest;
import com.renvovel.student.modules.im.vo.GetAddFriendResponse;
import com.renvovel.student.utils.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class GetAddFriendListImp extends BasePresenter<AddFriendView> implements GetAddFriendListPresenter {


    /**
     * This field is public and assigned only in initModel, so getAddFriendList needs initModel to
     * have run first.
     */
    public GetAddFriendModel getAddFriendModel;

    @Override
    public void initModel() {
        getAddFriendModel = new GetAddFriendModelImp();
    }

    public GetAddFriendListImp(AddFriendView addFriendView) {
        super(addFriendView);
    }

    @Override
    public void getAddFriendList(GetAddFriendRequest getAddFriendRequest) {
        getAddFriendModel.getAddFriendList(getAddFriendRequest, new TransactionListener() {
            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
                try {
                    JSONObject jsonObject=new JSONObject(json);
                    // Code 500 shows a fixed toast and returns, which skips the list callback. Any
                    // other code, or no code at all, falls through to deserialization.
                    if (jsonObject.has("code")){
                        if (jsonObject.getInt("code")==500) {
                            mView.showToast("未找到信息");
                            return;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mView.getAddFriendList(JsonUtils.deserializeWithNull(json, GetAddFriendResponse.class));

            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                mView.getAddFriendListError();
            }
        });
    }
}
