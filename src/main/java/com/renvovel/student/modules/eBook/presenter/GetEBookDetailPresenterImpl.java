/*
 * Connects a GetEBookDetailView to GetEBookDetailModelImpl. getEBookDetail sends a detail request
 * and hands the parsed GetEBookDetailResponse to GetEBookDetailCallBack, or calls
 * GetEBookDetailError when the network call fails.
 */
package com.renvovel.student.modules.eBook.presenter;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.common.exception.NetWorkException;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.eBook.model.GetEBookDetailModelImpl;
import com.renvovel.student.modules.eBook.view.GetEBookDetailView;
import com.renvovel.student.modules.eBook.vo.GetBookDetailRequest;
import com.renvovel.student.modules.eBook.vo.GetEBookDetailResponse;
import com.renvovel.student.utils.JsonUtils;

public class GetEBookDetailPresenterImpl extends BasePresenter<GetEBookDetailView> {
    private GetEBookDetailModelImpl mGetBookModel;
    public GetEBookDetailPresenterImpl(GetEBookDetailView view) {
        super(view);
    }

    @Override
    public void initModel() {
        // getEBookDetail uses this field without a null check, so initModel must run before any
        // request.
        mGetBookModel = new GetEBookDetailModelImpl();
    }

    public void getEBookDetail(GetBookDetailRequest request) {

        // This listener is built with no view argument, while the other presenters here pass mView
        // to TransactionListener.
        mGetBookModel.GetEBookDetailList(request, new TransactionListener() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                mView.GetEBookDetailCallBack(JsonUtils.deserializeWithNull(result, GetEBookDetailResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                // The base failure handling runs first, and only then is the view told.
                super.onFailure(e);
                mView.GetEBookDetailError();
            }
        });
    }

}
