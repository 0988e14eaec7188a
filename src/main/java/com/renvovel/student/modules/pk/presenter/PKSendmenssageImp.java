/*
 * Sends a PK message for a PKSendMessageView: the request goes to a PKSendMessageModel, and on
 * success the view's getPKSendMessageCallBack runs with no data, because the response body is not
 * parsed. The model is assigned only in initModel, which must run before sending.
 */
package com.renvovel.student.modules.pk.presenter;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.common.exception.NetWorkException;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.pk.model.PKSendMessageModel;
import com.renvovel.student.modules.pk.model.PKSendMessageModelIMp;
import com.renvovel.student.modules.pk.view.PKSendMessageView;
import com.renvovel.student.modules.pk.vo.PostPKMessageRequest;

public class PKSendmenssageImp extends BasePresenter<PKSendMessageView> implements  PKSendMessagePresenter{
    PKSendMessageModel pkSendMessageModel;
    public PKSendmenssageImp(PKSendMessageView view) {
        super(view);
    }

    @Override
    public void initModel() {
        pkSendMessageModel=new PKSendMessageModelIMp();
    }

    @Override
    public void getPKSendMessageCallBack(PostPKMessageRequest vo) {
        pkSendMessageModel.getPKSendMessageCallBack(vo, new TransactionListener() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                mView.getPKSendMessageCallBack();
            }

            @Override
            public void onFailure(NetWorkException NWE) {
                super.onFailure(NWE);
            }
        });
    }
}
