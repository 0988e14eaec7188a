/*
 * Fetches a zip description through ZipModelImp and delivers it to the view as a ZipResponse
 * parsed by deserializeWithNull, or signals failure with getZipError. initModel creates the model
 * and has to run before getZip.
 */
package com.renvovel.student.modules.im.presenter;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.common.exception.NetWorkException;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.im.model.ZipModelImp;
import com.renvovel.student.modules.im.view.ZipView;
import com.renvovel.student.modules.im.vo.request.ZipRequest;
import com.renvovel.student.modules.im.vo.response.ZipResponse;
import com.renvovel.student.utils.JsonUtils;

public class ZipPresenterImp extends BasePresenter<ZipView> {
    ZipModelImp mZipModelImp;

    public ZipPresenterImp(ZipView mView) {
        super(mView);
    }

    @Override
    public void initModel() {
        mZipModelImp = new ZipModelImp();

    }

    public void getZip(ZipRequest mRequest) {
        mZipModelImp.getZip(mRequest, new TransactionListener(mView) {
            @Override
            public void onSuccess(String jsonStr) {
                super.onSuccess(jsonStr);
                // The whole body is deserialized with no field check first, so the view receives
                // whatever deserializeWithNull returns, even for an unexpected body.
                mView.getZipCallBack(JsonUtils.deserializeWithNull(jsonStr, ZipResponse.class));
            }

            @Override
            public void onFailure(NetWorkException error) {
                super.onFailure(error);
                // The error callback carries no detail; the exception stays with the base
                // listener.
                mView.getZipError();
            }
        });
    }
}
