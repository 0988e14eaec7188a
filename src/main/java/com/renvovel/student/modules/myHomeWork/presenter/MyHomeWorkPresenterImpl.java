/*
 * Drives the homework list screen. Each action forwards its request to the model with a listener.
 * Success is parsed from JSON and passed to the matching view callback, and failure calls the
 * matching error callback. The model is created in initModel and held through the IMyHomeWorkModel
 * interface.
 */
package com.renvovel.student.modules.myHomeWork.presenter;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.common.exception.NetWorkException;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.myHomeWork.model.IMyHomeWorkModel;
import com.renvovel.student.modules.myHomeWork.model.MyHomeWorkModelImpl;
import com.renvovel.student.modules.myHomeWork.view.IMyHomeWorkView;
import com.renvovel.student.modules.myHomeWork.vo.request.DelHomeWorkResultRequest;
import com.renvovel.student.modules.myHomeWork.vo.request.GetMyTaskRequest;
import com.renvovel.student.modules.myHomeWork.vo.response.GetMyTaskResponse;
import com.renvovel.student.modules.performance.vo.request.DelResponse;
import com.renvovel.student.utils.JsonUtils;

public class MyHomeWorkPresenterImpl extends BasePresenter<IMyHomeWorkView> implements IMyHomeWorkPresenter {

    /**
     * Typed by the interface, so another implementation could be swapped in within initModel; it
     * stays null until initModel runs.
     */
    private IMyHomeWorkModel iMyHomeWorkModel;

    public MyHomeWorkPresenterImpl(IMyHomeWorkView view) {
        super(view);
    }

    @Override
    public void getMyTask(GetMyTaskRequest getMyTaskRequest) {
        // This listener is built with mView, while the delete listener uses the no-argument
        // constructor. The two therefore differ in what the base listener receives.
        iMyHomeWorkModel.getMyTask(getMyTaskRequest, new TransactionListener(mView) {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                // The body is parsed into GetMyTaskResponse after the base onSuccess has run.
                mView.getMyTaskCallback(JsonUtils.deserialize(data, GetMyTaskResponse.class));
            }

            @Override
            public void onFailure(NetWorkException exception) {
                super.onFailure(exception);
                mView.getMyTaskErrorCallback();
            }
        });
    }

    @Override
    public void delHomeworkResult(DelHomeWorkResultRequest delHomeWorkResultRequest) {
        // Uses the no-argument listener constructor, so the view is not handed to the base
        // listener for this call.
        iMyHomeWorkModel.getDelHomeWorkResult(delHomeWorkResultRequest, new TransactionListener() {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                // The delete reply is parsed into DelResponse, a type from the performance
                // module's vo.request package.
                mView.delHomeworkResultCallback(JsonUtils.deserialize(data, DelResponse.class));
            }

            @Override
            public void onFailure(NetWorkException exception) {
                super.onFailure(exception);
                // Only signals the failure; the exception stays with the base handler.
                mView.delHomeworkResultErrorCallback();
            }
        });
    }


    @Override
    public void initModel() {
        // This is the single place the model is created; both actions above need it to have run.
        iMyHomeWorkModel = new MyHomeWorkModelImpl();
    }
}
