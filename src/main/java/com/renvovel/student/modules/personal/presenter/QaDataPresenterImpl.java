/*
 * Fetches Qa data through the model and reports either the deserialized QaDataResponse or an error
 * to the view. On both paths the listener calls the base handler first and then the view callback.
 * initModel must run before getQaData, because the model field is set only there.
 */
package com.renvovel.student.modules.personal.presenter;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.common.exception.NetWorkException;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.personal.model.GetQaDataModelImpl;
import com.renvovel.student.modules.personal.view.IGetQaDataView;
import com.renvovel.student.modules.personal.vo.request.GetQaDataRequest;
import com.renvovel.student.modules.personal.vo.response.QaDataResponse;
import com.renvovel.student.utils.JsonUtils;

public class QaDataPresenterImpl extends BasePresenter<IGetQaDataView> {
    private GetQaDataModelImpl mGetQaDataModel;

    public QaDataPresenterImpl(IGetQaDataView mView) {
        super(mView);
    }

    @Override
    public void initModel() {
        mGetQaDataModel = new GetQaDataModelImpl();
    }

    public void getQaData(GetQaDataRequest request) {
        mGetQaDataModel.getQaData(request, new TransactionListener(mView){
            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
                mView.getQaDataCallBack(JsonUtils.deserialize(json, QaDataResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                // After the base failure handling runs, getQaDataError lets the view react to the
                // failed load, since there is no response object on this path.
                mView.getQaDataError();
            }
        });
    }
}
