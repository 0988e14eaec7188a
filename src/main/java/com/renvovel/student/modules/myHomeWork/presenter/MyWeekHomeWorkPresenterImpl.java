/*
 * Drives the weekly homework screen. The request goes to MyWeekHomeWorkModelImpl with a listener
 * built with the view. A successful body is parsed into GetMyTaskResponse, the same type as the
 * daily task list, and passed to the view. A failure calls the view's error callback.
 */
package com.renvovel.student.modules.myHomeWork.presenter;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.common.exception.NetWorkException;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.myHomeWork.model.MyWeekHomeWorkModelImpl;
import com.renvovel.student.modules.myHomeWork.view.IMyWeekHomeWorkView;
import com.renvovel.student.modules.myHomeWork.vo.request.GetMyWeekTaskRequest;
import com.renvovel.student.modules.myHomeWork.vo.response.GetMyTaskResponse;
import com.renvovel.student.utils.JsonUtils;

public class MyWeekHomeWorkPresenterImpl extends BasePresenter<IMyWeekHomeWorkView>{

    /**
     * Despite the name, holds the weekly model class, not IMyHomeWorkModel. It is null until
     * initModel runs.
     */
    private MyWeekHomeWorkModelImpl iMyHomeWorkModel;

    public MyWeekHomeWorkPresenterImpl(IMyWeekHomeWorkView view) {
        super(view);
    }

    public void getMyWeekTask(GetMyWeekTaskRequest getMyWeekTaskRequest) {
        // The listener is given mView, like the task fetch in MyHomeWorkPresenterImpl.
        iMyHomeWorkModel.getMyWeekTask(getMyWeekTaskRequest, new TransactionListener(mView) {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                // Weekly results share GetMyTaskResponse, so the weekly and daily replies must
                // have the same JSON shape.
                mView.getMyWeekTaskCallback(JsonUtils.deserialize(data, GetMyTaskResponse.class));
            }

            @Override
            public void onFailure(NetWorkException exception) {
                super.onFailure(exception);
                mView.getMyWeekTaskErrorCallback();
            }
        });
    }

    @Override
    public void initModel() {
        // Creates the weekly model; getMyWeekTask throws a NullPointerException if it is called
        // before this.
        iMyHomeWorkModel = new MyWeekHomeWorkModelImpl();
    }
}
