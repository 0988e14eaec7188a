/*
 * Fetches configuration through the model and hands the deserialized GetCfgResponse to the view.
 * The listener is given the view, and only the success path is overridden, so failures get the
 * listener's own handling.
 */
package com.renvovel.student.modules.personal.presenter;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.personal.model.GetCfgModelImpl;
import com.renvovel.student.modules.personal.model.IGetCfgModel;
import com.renvovel.student.modules.personal.view.IGetCfgView;
import com.renvovel.student.modules.personal.vo.request.GetCfgRequest;
import com.renvovel.student.modules.personal.vo.response.GetCfgResponse;
import com.renvovel.student.utils.JsonUtils;

public class GetCfgPresenterImpl extends BasePresenter<IGetCfgView> implements IGetCfgPresenter {
    private IGetCfgModel iGetCfgModel;

    public GetCfgPresenterImpl(IGetCfgView view) {
        super(view);
    }

    @Override
    public void initModel() {
        iGetCfgModel = new GetCfgModelImpl();
    }

    @Override
    public void getCfg(GetCfgRequest request) {
        iGetCfgModel.getCfg(request, new TransactionListener(mView){
            @Override
            public void onSuccess(String json) {
                // The base success handling runs first, and then the view receives the parsed
                // response. Removing this call would skip whatever the base listener does with the
                // raw JSON.
                super.onSuccess(json);
                mView.getCfgCallback(JsonUtils.deserialize(json,GetCfgResponse.class));
            }
        });
    }
}
