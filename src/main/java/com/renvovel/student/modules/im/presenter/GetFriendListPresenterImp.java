/*
 * Requests the friend list through GetFriendModel and hands the reply, deserialized with
 * deserializeWithNull, to the view. On a network failure it calls getFriendListError and writes a
 * debug log line.
 */
package com.renvovel.student.modules.im.presenter;

import android.util.Log;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.common.exception.NetWorkException;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.im.model.GetFriendModel;
import com.renvovel.student.modules.im.model.GetFriendModelImp;
import com.renvovel.student.modules.im.view.FriendView;
import com.renvovel.student.modules.im.vo.GetFriendRequest;
import com.renvovel.student.modules.im.vo.GetFriendResponse;
import com.renvovel.student.utils.JsonUtils;

public class GetFriendListPresenterImp extends BasePresenter<FriendView> implements GetFriendListPresenter {

    public GetFriendModel getFriendModel;

    @Override
    public void initModel() {
        getFriendModel = new GetFriendModelImp();
    }

    public GetFriendListPresenterImp(FriendView friendView) {
        super(friendView);
    }

    @Override
    public void getFriendList(GetFriendRequest getFriendRequest) {
        // The listener is built with the view, and onSuccess calls super before the view callback.
        getFriendModel.getFriendList(getFriendRequest, new TransactionListener(mView) {
            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
                mView.getFriendListCallBack(JsonUtils.deserializeWithNull(json, GetFriendResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                mView.getFriendListError();

                Log.d("FriendList-showErrorToast", "msg");

            }
        });
    }
}
