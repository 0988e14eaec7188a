/*
 * Loads a student's wrong questions. The request goes through the model created in initModel, and
 * the reply is parsed into GetErrorQuestionResponse for the view. On failure the view's error
 * callback runs instead.
 */
package com.renvovel.student.modules.myLibrary.presenter;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.common.exception.NetWorkException;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.myLibrary.model.ErrorModelImpl;
import com.renvovel.student.modules.myLibrary.model.IErrorModel;
import com.renvovel.student.modules.myLibrary.view.IErrorView;
import com.renvovel.student.modules.myLibrary.vo.request.GetErrorQeustionRequest;
import com.renvovel.student.modules.myLibrary.vo.response.GetErrorQuestionResponse;
import com.renvovel.student.utils.JsonUtils;

public class ErrorPresenterImpl extends BasePresenter<IErrorView> implements IErrorPresenter {

    /**
     * Set only in initModel, which must run before getErrorQuestion.
     */
    private IErrorModel iErrorModel;

    public ErrorPresenterImpl(IErrorView view) {
        super(view);
    }

    @Override
    public void getErrorQuestion(GetErrorQeustionRequest request) {
        // The listener receives mView, as in CollectionPresenterImpl.
        iErrorModel.getErrorQuestion(request,new TransactionListener(mView){
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                GetErrorQuestionResponse response = JsonUtils.deserialize(data, GetErrorQuestionResponse.class);
                mView.getErrorQuestionCallback(response);
            }

            @Override
            public void onFailure(NetWorkException e) {
                // Base handling runs before the view's error callback.
                super.onFailure(e);
                mView.getErrorQuestionCallbackError();
            }
        });
    }

    @Override
    public void initModel() {
        iErrorModel = new ErrorModelImpl();
    }
}
