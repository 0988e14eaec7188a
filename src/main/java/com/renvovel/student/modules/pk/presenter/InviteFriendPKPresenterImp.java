/*
 * Sends an invitation for a friend PK match and reports the reply to an InviteFriendPKView.
 * initModel creates the InviteFriendPKModelImp, and inviteFriendPK passes the request to it with a
 * listener constructed without the view. On success the base handler runs, then the string is
 * parsed with JsonUtils.deserialize into an InviteFriendPKResponse for inviteFriendPKCallback; on
 * failure inviteFriendPKError is called.
 */
package com.renvovel.student.modules.pk.presenter;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.common.exception.NetWorkException;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.pk.model.InviteFriendPKModelImp;
import com.renvovel.student.modules.pk.view.InviteFriendPKView;
import com.renvovel.student.modules.pk.vo.request.InviteFriendPKRequest;
import com.renvovel.student.modules.pk.vo.response.InviteFriendPKResponse;
import com.renvovel.student.utils.JsonUtils;

public class InviteFriendPKPresenterImp extends BasePresenter<InviteFriendPKView> {

    /**
     * Package-private and null until initModel runs.
     */
    InviteFriendPKModelImp inviteFriendPKModelImp;

    public InviteFriendPKPresenterImp(InviteFriendPKView v) {
        super(v);
    }


    @Override
    public void initModel() {
        inviteFriendPKModelImp=new InviteFriendPKModelImp();
    }


    public void inviteFriendPK(InviteFriendPKRequest request){
        inviteFriendPKModelImp.inviteFriendPK(request, new TransactionListener() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                mView.inviteFriendPKCallback(JsonUtils.deserialize(result, InviteFriendPKResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                mView.inviteFriendPKError();
            }
        });
    }
}
