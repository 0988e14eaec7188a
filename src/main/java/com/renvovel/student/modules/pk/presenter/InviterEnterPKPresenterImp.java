/*
 * Handles a PK entry request and reports the reply to an InviterEnterPKView. initModel creates an
 * InviterPKModelImp, and inviteEnterPK calls its inviteFriendPK with an InvitedPKRequest and a
 * listener made without the view. Success parses the string into an InviterEnterPKResponse via
 * JsonUtils.deserialize for inviterEnterPKCallback, and failure calls inviterEnterPKError, both
 * after the base listener handling.
 */
package com.renvovel.student.modules.pk.presenter;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.common.exception.NetWorkException;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.pk.model.InviterPKModelImp;
import com.renvovel.student.modules.pk.view.InviterEnterPKView;
import com.renvovel.student.modules.pk.vo.request.InvitedPKRequest;
import com.renvovel.student.modules.pk.vo.response.InviterEnterPKResponse;
import com.renvovel.student.utils.JsonUtils;

public class InviterEnterPKPresenterImp extends BasePresenter<InviterEnterPKView> {

    /**
     * Holds an InviterPKModelImp, assigned only in initModel, so inviteEnterPK must not run
     * earlier.
     */
    InviterPKModelImp inviteFriendPKModelImp;

    public InviterEnterPKPresenterImp(InviterEnterPKView v) {
        super(v);
    }


    @Override
    public void initModel() {
        inviteFriendPKModelImp=new InviterPKModelImp();
    }


    public void inviteEnterPK(InvitedPKRequest request){
        inviteFriendPKModelImp.inviteFriendPK(request, new TransactionListener() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                mView.inviterEnterPKCallback(JsonUtils.deserialize(result, InviterEnterPKResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                mView.inviterEnterPKError();
            }
        });
    }
}
