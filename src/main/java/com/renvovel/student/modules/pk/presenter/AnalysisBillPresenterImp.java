/*
 * Connects the answer analysis bill view to its model. The presenter forwards a request to
 * AnalysisBillModelImp, parses the JSON reply into GetAnalysisBillResponse and hands it to the
 * view. The model is created in initModel, so initModel must have run before a fetch.
 */
package com.renvovel.student.modules.pk.presenter;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.common.exception.NetWorkException;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.pk.model.AnalysisBillModelImp;
import com.renvovel.student.modules.pk.view.IAnalysisBillView;
import com.renvovel.student.modules.pk.vo.GetAnalysisBillRequest;
import com.renvovel.student.modules.pk.vo.GetAnalysisBillResponse;
import com.renvovel.student.utils.JsonUtils;

/**
 * 功能：答题解析账单的逻辑处理类
 */

public class AnalysisBillPresenterImp extends BasePresenter<IAnalysisBillView> {

    /**
     * Stays null until initModel assigns it.
     */
    private AnalysisBillModelImp analysisBillModelImp;

    public AnalysisBillPresenterImp(IAnalysisBillView view) {
        super(view);
    }

    public void getAnalysisBillModeData(GetAnalysisBillRequest getAnalysisBillRequest) {
        analysisBillModelImp.getAnalysisBillData(getAnalysisBillRequest, new TransactionListener() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                mView.getAnalysisBillCallBack(JsonUtils.deserializeWithNull(response, GetAnalysisBillResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                // On failure only the base listener handling runs, and no view callback is made
                // here.
                super.onFailure(e);
            }
        });
    }

    @Override
    public void initModel() {
        analysisBillModelImp = new AnalysisBillModelImp();
    }
}
