/*
 * Marks system messages as read by handing a ReadSysMsgRequest to ReadSysMsgModelImp and turning
 * the model's reply into one of two view callbacks that carry no payload. The model is created in
 * initModel, which has to run before readSysMsg.
 */
package com.renvovel.student.modules.im.presenter;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.common.exception.NetWorkException;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.im.model.ReadSysMsgModelImp;
import com.renvovel.student.modules.im.view.IReadSysMsgView;
import com.renvovel.student.modules.im.vo.request.ReadSysMsgRequest;

public class ReadSysMsgPresenterImp extends BasePresenter<IReadSysMsgView> {
    private ReadSysMsgModelImp readSysMsgModelImp;

    public ReadSysMsgPresenterImp(IReadSysMsgView mView) {
        super(mView);
    }

    @Override
    public void initModel() {
        readSysMsgModelImp = new ReadSysMsgModelImp();
    }
    public void readSysMsg(ReadSysMsgRequest request){
        readSysMsgModelImp.readSysMsg(request, new TransactionListener(mView) {
            @Override
            public void onSuccess(String jsonStr) {
                super.onSuccess(jsonStr);
                // The reply body is not read; the view only learns that the call succeeded.
                mView.readSysMsgCallBack();
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                // Called after the base listener's failure handling, so the view reacts last.
                mView.readSysMsgCallBackError();
            }
        });
    }
}
