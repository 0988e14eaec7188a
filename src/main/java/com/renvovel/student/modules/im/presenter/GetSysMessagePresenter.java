/*
 * Fetches system messages through GetSysMessageModelImp and passes the reply, deserialized as
 * GetSysMessageResponse, to the view. On a network failure it calls getSysMessageError instead.
 */
package com.renvovel.student.modules.im.presenter;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.common.exception.NetWorkException;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.im.model.GetSysMessageModelImp;
import com.renvovel.student.modules.im.view.IGetSysMessageView;
import com.renvovel.student.modules.im.vo.request.GetSysMessageRequest;
import com.renvovel.student.modules.im.vo.response.GetSysMessageResponse;
import com.renvovel.student.utils.JsonUtils;

public class GetSysMessagePresenter extends BasePresenter<IGetSysMessageView> {

    /**
     * This field is set only in initModel, and getSysMessage requires that to have happened.
     */
    public GetSysMessageModelImp getSysMessageModelImp;

    public GetSysMessagePresenter(IGetSysMessageView iGetSysMessageView) {
        super(iGetSysMessageView);
    }

    @Override
    public void initModel() {
        getSysMessageModelImp = new GetSysMessageModelImp();
    }

    public void getSysMessage(GetSysMessageRequest getSysMessageRequest) {
        // The listener receives the view in its constructor, and each override calls its base
        // method before notifying the view. Base handling therefore always precedes
        // getSysMessageCallBack or getSysMessageError.
        getSysMessageModelImp.getSysMessage(getSysMessageRequest, new TransactionListener(mView) {
            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
                mView.getSysMessageCallBack(JsonUtils.deserialize(json, GetSysMessageResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                mView.getSysMessageError();
            }
        });
    }

}
