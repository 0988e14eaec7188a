/*
 * Loads and deletes test results for the performance screen. Both calls go through the model and
 * convert the reply with PerformanceJsonUtils instead of generic JSON deserialization. Load and
 * delete each have their own success and error callbacks on the view. Neither error callback
 * receives any details of the failure.
 */
package com.renvovel.student.modules.performance.presenter;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.common.exception.NetWorkException;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.performance.PerformanceJsonUtils;
import com.renvovel.student.modules.performance.model.IPerformanceModel;
import com.renvovel.student.modules.performance.model.PerformanceModelImpl;
import com.renvovel.student.modules.performance.view.IPerformanceView;
import com.renvovel.student.modules.performance.vo.request.DeleteTestResultRequest;
import com.renvovel.student.modules.performance.vo.request.LoadTestResultRequest;

public class PerformancePresenterImpl extends BasePresenter<IPerformanceView> implements IPerformancePresenter {

    /**
     * Assigned only in initModel and null before that.
     */
    private IPerformanceModel iPerformanceModel;

    public PerformancePresenterImpl(IPerformanceView iPerformanceView) {
        super(iPerformanceView);
    }

    @Override
    public void initModel() {
        // Unlike the other presenters here, this model is built without the view.
        iPerformanceModel = new PerformanceModelImpl();
    }

    @Override
    public void loadTestResult(LoadTestResultRequest request) {
        iPerformanceModel.loadTestResult(request, new TransactionListener(mView) {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                mView.loadTestResultCallback(PerformanceJsonUtils.readLoadTestResultResponse(response));
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                mView.loadTestResultErrorCallback();
            }
        });
    }

    @Override
    public void deleteTestResult(DeleteTestResultRequest request) {
        // This listener uses the no-argument constructor, so unlike in loadTestResult, no view is
        // handed to the base listener for the delete request.
        iPerformanceModel.deleteTestResult(request, new TransactionListener() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                // The DelResponse built by PerformanceJsonUtils is passed straight to the view.
                mView.loadDelResultCallback(PerformanceJsonUtils.delResponse(response));
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                mView.loadDelResultErrorCallback();
            }
        });
    }
}
