/*
 * Presenter that fetches the daily task list and claims a daily task reward through
 * DayTaskModelImpl, passing deserialized results to an IDayTaskView. Both calls share the one
 * model created in initModel, so initModel must run before either request.
 */
package com.renvovel.student.modules.main.presenter;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.common.exception.NetWorkException;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.main.model.DayTaskModelImpl;
import com.renvovel.student.modules.main.view.IDayTaskView;
import com.renvovel.student.modules.main.vo.response.DayTaskResponse;
import com.renvovel.student.modules.main.vo.response.RewardResponse;
import com.renvovel.student.utils.JsonUtils;

public class DayTaskPresenterImpl extends BasePresenter<IDayTaskView> {

    public DayTaskModelImpl mDayTaskModelImpl;

    public DayTaskPresenterImpl(IDayTaskView view) {
        super(view);
    }

    @Override
    public void initModel() {
        mDayTaskModelImpl = new DayTaskModelImpl();
    }

    public void getDayTask(){
        mDayTaskModelImpl.dayTask(new TransactionListener() {
            @Override
            public void onSuccess(String state) {
                super.onSuccess(state);
                // The DayTaskResponse is deserialized from the whole raw response string.
                mView.getDayTaskCallback(JsonUtils.deserialize(state, DayTaskResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                // A failed task-list fetch only runs the listener's base handling. The view gets
                // no call, so it keeps whatever it showed before.
                super.onFailure(e);
            }
        });
    }

    public void getDayTaskReward(){
        // Unlike getDayTask, this listener is built with the view, and a failure is reported
        // through getDayTaskRewardError.
        mDayTaskModelImpl.getDayTaskReward(new TransactionListener(mView) {
            @Override
            public void onSuccess(String state) {
                super.onSuccess(state);
                mView.getDayTaskRewardCallback(JsonUtils.deserialize(state, RewardResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                mView.getDayTaskRewardError();
            }
        });
    }

}
