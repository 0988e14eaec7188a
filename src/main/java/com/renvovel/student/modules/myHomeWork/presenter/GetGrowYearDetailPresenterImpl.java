/*
 * Connects the growth year detail screen to its model. The call takes no request, because the
 * model sends no parameters. A successful body is parsed into GetGrowthYearDetailResponse and
 * passed to the view. A failure calls the view's error method.
 */
package com.renvovel.student.modules.myHomeWork.presenter;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.common.exception.NetWorkException;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.myHomeWork.model.GetGrowYearDetailModelImpl;
import com.renvovel.student.modules.myHomeWork.view.IGetGrowYearDetailView;
import com.renvovel.student.modules.myHomeWork.vo.response.GetGrowthYearDetailResponse;
import com.renvovel.student.utils.JsonUtils;

public class GetGrowYearDetailPresenterImpl extends BasePresenter<IGetGrowYearDetailView> {
    /**
     * Only initModel assigns this field, so getGrowthYearDetail depends on initModel having run
     * first.
     */
    private GetGrowYearDetailModelImpl getGrowYearDetailModel;

    public GetGrowYearDetailPresenterImpl(IGetGrowYearDetailView view) {
        super(view);
    }

    public void getGrowthYearDetail() {
        getGrowYearDetailModel.getGrowthYearDetail(new TransactionListener() {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                // Reuses the view method names getGrowDetailCallBack and getGrowDetailError, but
                // here they carry the year detail response type.
                mView.getGrowDetailCallBack(JsonUtils.deserialize(data, GetGrowthYearDetailResponse.class));
            }

            @Override
            public void onFailure(NetWorkException exception) {
                // The base failure handling runs first, then the view is told of the error without
                // the exception.
                super.onFailure(exception);
                mView.getGrowDetailError();
            }
        });
    }

    @Override
    public void initModel() {
        getGrowYearDetailModel = new GetGrowYearDetailModelImpl();
    }
}
