/*
 * Uploads a PkMaster answer for a PkMasterUploadView. pkMasterUploadAnw sends the
 * PkMasterUploadAnwRequest through the model that initModel creates, passing a listener that holds
 * mView. On success it parses the JSON into PkMasterUploadAnwRespose for pkMasterUploadCallback.
 */
package com.renvovel.student.modules.pk.presenter;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.common.exception.NetWorkException;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.pk.model.IPkMasterUploadAnwModel;
import com.renvovel.student.modules.pk.model.PkMasterUploadAnwModelImpl;
import com.renvovel.student.modules.pk.view.PkMasterUploadView;
import com.renvovel.student.modules.pk.vo.PkMasterUploadAnwRequest;
import com.renvovel.student.modules.pk.vo.PkMasterUploadAnwRespose;
import com.renvovel.student.utils.JsonUtils;

public class PkMasterUploadAnwPresenterImpl extends BasePresenter<PkMasterUploadView> {

    /**
     * Null until initModel; an upload before that throws a NullPointerException.
     */
    private IPkMasterUploadAnwModel mIPkMasterUploadAnwModel;

    public PkMasterUploadAnwPresenterImpl(PkMasterUploadView v) {
        super(v);
    }

    @Override
    public void initModel() {
        mIPkMasterUploadAnwModel = new PkMasterUploadAnwModelImpl();
    }

    public void pkMasterUploadAnw(PkMasterUploadAnwRequest pkMasterUploadAnwRequest) {
        mIPkMasterUploadAnwModel.pkMasterUploadAnw(pkMasterUploadAnwRequest, new TransactionListener(mView) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                mView.pkMasterUploadCallback(JsonUtils.deserialize(result, PkMasterUploadAnwRespose.class));
            }

            @Override
            public void onFailure(NetWorkException nwe) {
                // onFailure does not call super here, so the base listener's failure handling is
                // skipped and only pkMasterUploadError runs.
                mView.pkMasterUploadError();
            }
        });
    }
}
