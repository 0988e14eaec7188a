/*
 * Sends a share statistics request through ShareStatisticsModelImpl. It reports a success to
 * IShareStatisticsView as a plain BaseResponse, or reports a failure with no details. initModel
 * must run before shareStatistics, because that is where the model is created.
 */
package com.renvovel.student.modules.main.presenter;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.base.BaseResponse;
import com.renvovel.student.common.exception.NetWorkException;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.main.model.ShareStatisticsModelImpl;
import com.renvovel.student.modules.main.view.IShareStatisticsView;
import com.renvovel.student.modules.main.vo.request.ShareStatisticsRequest;
import com.renvovel.student.utils.JsonUtils;

public class ShareStatisticsRresenterImpl extends BasePresenter<IShareStatisticsView> {
    /**
     * Null until initModel assigns it, and shareStatistics uses it without a check.
     */
    private ShareStatisticsModelImpl mShareStatisticsModel;
    public ShareStatisticsRresenterImpl(IShareStatisticsView mView) {
        super(mView);
    }

    public void shareStatistics(ShareStatisticsRequest request){
        mShareStatisticsModel.shareStatistics(request, new TransactionListener() {
            @Override
            public void onSuccess(String str) {
                super.onSuccess(str);
                // The reply is read only as a BaseResponse, so any fields specific to the share
                // are dropped.
                mView.shareSuccessCall(JsonUtils.deserialize(str, BaseResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                mView.shareError();
            }
        });

    }
    @Override
    public void initModel() {
        mShareStatisticsModel = new ShareStatisticsModelImpl();
    }
}
