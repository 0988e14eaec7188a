/*
 * Fetches activity data for a GetActivityView using GetActivityModelImpl from the main module.
 * getStudentArchivesScore calls the model's getActivity with a GetActivityRequest. Success yields
 * a GetActivityResponse for getActivityCallBack, and failure calls getActivityError after the base
 * handler.
 */
package com.renvovel.student.modules.archive.presenter;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.common.exception.NetWorkException;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.archive.vo.GetActivityRequest;
import com.renvovel.student.modules.main.model.GetActivityModelImpl;
import com.renvovel.student.modules.main.view.GetActivityView;
import com.renvovel.student.modules.main.vo.GetActivityResponse;
import com.renvovel.student.utils.JsonUtils;

/**
 * 获取活动参详情
 */

public class GetActivityPresenterImpl extends BasePresenter<GetActivityView> {

    /**
     * Assigned in initModel; the request method needs it set before it is called.
     */
    private GetActivityModelImpl getActivityModel;

    public GetActivityPresenterImpl(GetActivityView view) {
        super(view);
    }

    @Override
    public void initModel() {
        getActivityModel = new GetActivityModelImpl();
    }

    public void getStudentArchivesScore(GetActivityRequest request) {
        // Built with the no-argument TransactionListener constructor; the base onSuccess runs
        // before the body is parsed and delivered.
        getActivityModel.getActivity(request, new TransactionListener() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                mView.getActivityCallBack(
                        JsonUtils.deserialize(result, GetActivityResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                mView.getActivityError();
            }
        });
    }
}
