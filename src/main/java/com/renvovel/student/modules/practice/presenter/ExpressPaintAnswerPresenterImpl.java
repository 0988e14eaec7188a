/*
 * Uploads a paint-express answer for an IUploadPaintExpressView. reviewSubmit passes an
 * UploadPaintExpressAnswerRequest to ExpressPaintAnswerModelImpl.uploadQuestionAnswer. On success
 * the listener maps the JSON reply to an ExpressPaintAnswerResponse for
 * upLoadPaintExpressCallback; on failure it calls upLoadPaintExpressError. initModel must run
 * first, since reviewSubmit dereferences the model.
 */
package com.renvovel.student.modules.practice.presenter;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.common.exception.NetWorkException;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.practice.model.ExpressPaintAnswerModelImpl;
import com.renvovel.student.modules.practice.view.IUploadPaintExpressView;
import com.renvovel.student.modules.practice.vo.request.UploadPaintExpressAnswerRequest;
import com.renvovel.student.modules.practice.vo.response.ExpressPaintAnswerResponse;
import com.renvovel.student.utils.JsonUtils;

public class ExpressPaintAnswerPresenterImpl extends BasePresenter<IUploadPaintExpressView> {

    private ExpressPaintAnswerModelImpl expressPaintAnswerModel;

    public ExpressPaintAnswerPresenterImpl(IUploadPaintExpressView iUploadPaintExpressView) {
        super(iUploadPaintExpressView);
    }

    @Override
    public void initModel() {
        expressPaintAnswerModel = new ExpressPaintAnswerModelImpl();
    }

    /**
     * 复习上传
     */
    public void reviewSubmit(UploadPaintExpressAnswerRequest request) {
        // The listener here is built with mView, unlike the no-argument listeners in the
        // CheckVoice, EBookTest and ReviewSubmit presenters. Whatever the base does with the view
        // happens in the super calls below, before the view callbacks run.
        expressPaintAnswerModel.uploadQuestionAnswer(request, new TransactionListener(mView) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                mView.upLoadPaintExpressCallback(JsonUtils.deserialize(result, ExpressPaintAnswerResponse.class));
            }


            @Override
            public void onFailure(NetWorkException netWorkException) {
                super.onFailure(netWorkException);
                mView.upLoadPaintExpressError();
            }
        });
    }
}
