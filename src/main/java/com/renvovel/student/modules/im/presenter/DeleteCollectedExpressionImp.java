/*
 * Sends a delete request for a collected expression through DeleteExpressionModelImp and reports
 * the result to the view. Success calls deleteExpressionCallBack and failure calls
 * deleteExpressionError.
 */
package com.renvovel.student.modules.im.presenter;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.common.exception.NetWorkException;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.im.model.DeleteExpressionModelImp;
import com.renvovel.student.modules.im.view.DeleteCollectedExpressionView;
import com.renvovel.student.modules.im.vo.request.DeleteExpressionRequest;

public class DeleteCollectedExpressionImp extends BasePresenter<DeleteCollectedExpressionView> {

    public DeleteCollectedExpressionImp(DeleteCollectedExpressionView deleteCollectedExpressionView) {
        super(deleteCollectedExpressionView);
    }

    /**
     * This field is assigned only in initModel, so deleteExpression depends on initModel having
     * run first.
     */
    public DeleteExpressionModelImp mModelImp;

    @Override
    public void initModel() {
        mModelImp = new DeleteExpressionModelImp();
    }

    public void deleteExpression(DeleteExpressionRequest deleteExpressionRequest) {
        // The response body is never read: the view only learns that the call succeeded, and it
        // learns this after the base listener's own onSuccess has run.
        mModelImp.deleteExpression(deleteExpressionRequest, new TransactionListener() {

            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                mView.deleteExpressionCallBack();
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                mView.deleteExpressionError();
            }
        });
    }

}
