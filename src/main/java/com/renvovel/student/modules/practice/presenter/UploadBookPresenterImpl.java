/*
 * Sends a textbook reading-progress record through UploadBookModelImpl and reports the outcome to
 * a UoloadBookView. initModel creates the model and uploadTextbookStudyRecord uses it, so the
 * model must exist before an upload starts. Success JSON is parsed into a CallbackBaseResponse for
 * uploadBookCallback, while a network failure calls uploadBookError after the base listener's own
 * handling.
 */
package com.renvovel.student.modules.practice.presenter;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.base.CallbackBaseResponse;
import com.renvovel.student.common.exception.NetWorkException;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.practice.model.UploadBookModelImpl;
import com.renvovel.student.modules.practice.view.UoloadBookView;
import com.renvovel.student.modules.practice.vo.request.UploadBookRequest;
import com.renvovel.student.utils.JsonUtils;

public class UploadBookPresenterImpl extends BasePresenter<UoloadBookView> {

    private UploadBookModelImpl uploadBookModel;

    public UploadBookPresenterImpl(UoloadBookView mView) {
        super(mView);
    }

    @Override
    public void initModel() {
        uploadBookModel = new UploadBookModelImpl();
    }


    public void uploadTextbookStudyRecord(UploadBookRequest request){
        uploadBookModel.uploadTextbookStudyRecord(request, new TransactionListener() {
            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
                mView.uploadBookCallback(JsonUtils.deserialize(json,CallbackBaseResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                // The base listener's handling runs first, and only then is the view told.
                super.onFailure(e);
                mView.uploadBookError();
            }
        });
    }

}
