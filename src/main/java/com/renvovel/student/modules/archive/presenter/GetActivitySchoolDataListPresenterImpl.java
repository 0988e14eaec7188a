/*
 * Loads two activity lists, the school list and the outside list, for a
 * GetActivitySchoolDataListView through one GetActivityModelImpl. Each request parses its success
 * body into its own response type and passes it to a matching view callback. A failure in either
 * request ends in getGetActivitySchoolDataListViewError after the base listener's onFailure.
 */
package com.renvovel.student.modules.archive.presenter;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.common.exception.NetWorkException;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.archive.vo.GetActivityRequest;
import com.renvovel.student.modules.main.model.GetActivityModelImpl;
import com.renvovel.student.modules.main.view.GetActivitySchoolDataListView;
import com.renvovel.student.modules.main.vo.response.GetActivityOutsideDataListResponse;
import com.renvovel.student.modules.main.vo.response.GetActivitySchoolDataListResponse;
import com.renvovel.student.utils.JsonUtils;

public class GetActivitySchoolDataListPresenterImpl extends BasePresenter<GetActivitySchoolDataListView> {


    /**
     * One model instance serves both list requests; it is created in initModel and must exist
     * before either call.
     */
    private GetActivityModelImpl getActivityModel;

    public GetActivitySchoolDataListPresenterImpl(GetActivitySchoolDataListView view) {
        super(view);
    }

    @Override
    public void initModel() {
        getActivityModel = new GetActivityModelImpl();
    }

    public void getActivitySchoolDataList(GetActivityRequest request) {
        // Built with the no-argument TransactionListener constructor; super.onSuccess runs before
        // the body is parsed and delivered.
        getActivityModel.getActivitySchoolDataList(request, new TransactionListener() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                mView.getGetActivitySchoolDataListViewCallBack(JsonUtils.deserialize(result, GetActivitySchoolDataListResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                mView.getGetActivitySchoolDataListViewError();
            }

        });
    }


    //外校活动
    public void getActivityOutsideDataList(GetActivityRequest request) {
        // Same flow as the school list, but the body is parsed as
        // GetActivityOutsideDataListResponse and delivered to the outside-list callback.
        getActivityModel.getActivityOutsideDataList(request, new TransactionListener() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                mView.getGetActivityOutsideDataListViewCallBack(JsonUtils.deserialize(result, GetActivityOutsideDataListResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                // This outside-list failure reports through the school list's error method, so the
                // view's handler there is reached by both requests.
                mView.getGetActivitySchoolDataListViewError();
            }

        });
    }
}
