/*
 * Requests friend states through GetFriendStateModelImpl and reports back to the view. Success
 * delivers the reply deserialized with JsonUtils.deserialize, and failure calls
 * getFriendStateListError.
 */
package com.renvovel.student.modules.im.presenter;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.common.exception.NetWorkException;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.im.model.GetFriendStateModelImpl;
import com.renvovel.student.modules.im.view.FriendStateView;
import com.renvovel.student.modules.im.vo.request.GetFriendStateRequest;
import com.renvovel.student.modules.im.vo.response.GetFriendStateResponse;
import com.renvovel.student.utils.JsonUtils;

public class GetFriendStateListPresenterImp extends BasePresenter<FriendStateView> implements GetFriendStateListPresenter {

    /**
     * This field is public and assigned only in initModel, so getFriendStateList depends on
     * initModel having run.
     */
    public GetFriendStateModelImpl getFriendStateModelImpl;

    @Override
    public void initModel() {
        getFriendStateModelImpl=new GetFriendStateModelImpl();
    }

    public GetFriendStateListPresenterImp(FriendStateView friendStateView) {
        super(friendStateView);
    }

    @Override
    public void getFriendStateList(GetFriendStateRequest getFriendStateRequest) {
        // The listener takes no view argument. Both callbacks run the base listener's handling
        // first and then notify the view.
        getFriendStateModelImpl.getFriendStateList(getFriendStateRequest, new TransactionListener() {
            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
                // This uses deserialize rather than the deserializeWithNull used by the friend
                // list presenter.
                mView.getFriendStateList(JsonUtils.deserialize(json, GetFriendStateResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                mView.getFriendStateListError();
            }
        });
    }
}
