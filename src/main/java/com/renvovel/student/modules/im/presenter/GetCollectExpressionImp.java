/*
 * Requests collected expressions through GetCollectExpressionModelImp and passes the outcome to
 * the view. Success delivers a response deserialized with deserializeWithNull, and failure calls
 * getCollectExpressionError.
 */
package com.renvovel.student.modules.im.presenter;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.common.exception.NetWorkException;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.im.model.GetCollectExpressionModelImp;
import com.renvovel.student.modules.im.view.GetCollectExpressionView;
import com.renvovel.student.modules.im.vo.request.GetCollectionExpressionRequest;
import com.renvovel.student.modules.im.vo.response.GetCollectExpressionResponse;
import com.renvovel.student.utils.JsonUtils;

public class GetCollectExpressionImp extends BasePresenter<GetCollectExpressionView> {

    /**
     * This field is package-private and set only in initModel, so getCollectExpression requires
     * initModel to have run first.
     */
    GetCollectExpressionModelImp mModelImp;

    public GetCollectExpressionImp(GetCollectExpressionView getCollectExpressionView) {
        super(getCollectExpressionView);
    }

    @Override
    public void initModel() {
        mModelImp = new GetCollectExpressionModelImp();
    }

    public void getCollectExpression(GetCollectionExpressionRequest getCollectionExpressionRequest) {
        mModelImp.getCollectExpression(getCollectionExpressionRequest, new TransactionListener() {
            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
                // The view callback receives the object from deserializeWithNull only after the
                // base listener's onSuccess has run.
                mView.getCollectExpressionCallback(JsonUtils.deserializeWithNull(json, GetCollectExpressionResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                // super.onFailure runs before the view is told, the same order used on success.
                super.onFailure(e);
                mView.getCollectExpressionError();
            }
        });
    }
}
