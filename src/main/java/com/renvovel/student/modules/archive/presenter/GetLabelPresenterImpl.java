/*
 * Loads label data through GetLabelModelImpl and passes it to an IGetLabelView. Both public
 * methods call the same model method, getLabel, with the same request type; they differ in the
 * class the reply is parsed into (GrowLabelResponse or GrowAllLabelResponse), the success callback
 * reached, and whether mView is passed to the listener. Both route network failures to
 * getLabelError, so the view cannot tell which call failed.
 */
package com.renvovel.student.modules.archive.presenter;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.common.exception.NetWorkException;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.archive.baseview.IGetLabelView;
import com.renvovel.student.modules.archive.model.GetLabelModelImpl;
import com.renvovel.student.modules.archive.vo.GrowAllLabelResponse;
import com.renvovel.student.modules.archive.vo.GrowLabelRequest;
import com.renvovel.student.modules.archive.vo.GrowLabelResponse;
import com.renvovel.student.utils.JsonUtils;

public class GetLabelPresenterImpl extends BasePresenter<IGetLabelView> {

    /**
     * Created in initModel; both request methods need it set before they are called.
     */
    private GetLabelModelImpl mGetLabelModel;

    public GetLabelPresenterImpl(IGetLabelView view) {
        super(view);
    }

    @Override
    public void initModel() {
        mGetLabelModel = new GetLabelModelImpl();
    }

    public void getLable(GrowLabelRequest growLabelRequest){
        // Built without mView, unlike the listener in getAllLable.
        mGetLabelModel.getLabel(growLabelRequest, new TransactionListener(){
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                mView.getLabelCallBack(JsonUtils.deserializeWithNull(response, GrowLabelResponse.class));
            }

            @Override
            public void onFailure(NetWorkException ex) {
                super.onFailure(ex);
                mView.getLabelError();
            }

        });
    }

    /**
     * Sends the same getLabel request as getLable but reads the reply as GrowAllLabelResponse and
     * delivers it to getAllLabelCallBack.
     */
    public void getAllLable(GrowLabelRequest growLabelRequest){
        mGetLabelModel.getLabel(growLabelRequest, new TransactionListener(mView){
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                mView.getAllLabelCallBack(JsonUtils.deserializeWithNull(response, GrowAllLabelResponse.class));
            }

            @Override
            public void onFailure(NetWorkException ex) {
                super.onFailure(ex);
                // Shares getLabelError with getLable.
                mView.getLabelError();
            }

        });
    }
}
