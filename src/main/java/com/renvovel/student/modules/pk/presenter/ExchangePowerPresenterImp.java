/*
 * Exchanges power for the view. The request goes to ExchangePowerModelImp, and a successful reply
 * is parsed into UnlockLevelResponse, not a type of its own, and passed to exchangePowerCallBack.
 * A failure calls exchangePowerError.
 */
package com.renvovel.student.modules.pk.presenter;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.common.exception.NetWorkException;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.pk.model.ExchangePowerModelImp;
import com.renvovel.student.modules.pk.view.ExchangePowerView;
import com.renvovel.student.modules.pk.vo.request.ExchangePowerRequest;
import com.renvovel.student.modules.pk.vo.response.UnlockLevelResponse;
import com.renvovel.student.utils.JsonUtils;

/**
 * 功能：兑体力的逻辑层
 */

public class ExchangePowerPresenterImp extends BasePresenter<ExchangePowerView> {
    /**
     * Null until initModel assigns it, so exchangePower must not run before that.
     */
    ExchangePowerModelImp modelImp;
    public ExchangePowerPresenterImp(ExchangePowerView view) {
        super(view);
    }

    @Override
    public void initModel() {
        modelImp=new ExchangePowerModelImp();
    }

    /**
     * Every call builds a fresh anonymous listener, so overlapping exchanges each report back to
     * the view separately.
     */
    public void exchangePower(ExchangePowerRequest request){
        modelImp.exchangePower(request, new TransactionListener() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                mView.exchangePowerCallBack(JsonUtils.deserialize(result,UnlockLevelResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                mView.exchangePowerError();
            }
        });
    }
}
