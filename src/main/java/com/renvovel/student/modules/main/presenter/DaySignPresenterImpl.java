/*
 * Presenter that sends two sign-in requests through DaySignModelImpl and hands each result to an
 * IDaySignView. Each request passes an anonymous TransactionListener: on success the raw response
 * string is deserialized into a typed response for the view, and on failure the view gets an error
 * call with no arguments.
 */
package com.renvovel.student.modules.main.presenter;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.common.exception.NetWorkException;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.main.model.DaySignModelImpl;
import com.renvovel.student.modules.main.view.IDaySignView;
import com.renvovel.student.modules.main.vo.response.DaySignResponse;
import com.renvovel.student.modules.main.vo.response.RewardResponse;
import com.renvovel.student.utils.JsonUtils;

public class DaySignPresenterImpl extends BasePresenter<IDaySignView> {

    /**
     * Assigned only in initModel, so daySign and fullSignReward need initModel to have run first
     * or they dereference null.
     */
    public DaySignModelImpl mDaySignModel;

    public DaySignPresenterImpl(IDaySignView view) {
        super(view);
    }

    @Override
    public void initModel() {
        mDaySignModel = new DaySignModelImpl();
    }

    public void daySign() {
        mDaySignModel.daySign(new TransactionListener() {
            @Override
            public void onSuccess(String state) {
                super.onSuccess(state);
                // The listener's base onSuccess runs before the view receives the DaySignResponse
                // built from the same string.
                mView.daySignCallback(JsonUtils.deserialize(state, DaySignResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                mView.daySignError();
            }
        });
    }

    public void fullSignReward() {
        // Same flow as daySign, but the payload is a RewardResponse and failures go to
        // fullSignRewardError.
        mDaySignModel.fullSignReward(new TransactionListener() {
            @Override
            public void onSuccess(String state) {
                super.onSuccess(state);
                mView.fullSignRewardCallback(JsonUtils.deserialize(state, RewardResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                mView.fullSignRewardError();
            }
        });
    }

}
