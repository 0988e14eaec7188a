/*
 * Connects a GetBookView to GetBookModelImpl. GetBookList sends the request, and its listener
 * turns a success body into a GetBookResponse for GetBookCallBack, or calls GetBookError when the
 * network call fails.
 */
package com.renvovel.student.modules.eBook.presenter;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.common.exception.NetWorkException;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.eBook.model.GetBookModelImpl;
import com.renvovel.student.modules.eBook.view.GetBookView;
import com.renvovel.student.modules.eBook.vo.GetBookRequest;
import com.renvovel.student.modules.eBook.vo.GetBookResponse;
import com.renvovel.student.utils.JsonUtils;

public class GetBookPresenterImpl extends BasePresenter<GetBookView> {
    private GetBookModelImpl mGetBookModel;
    public GetBookPresenterImpl(GetBookView view) {
        super(view);
    }

    @Override
    public void initModel() {
        // The model exists only after this runs. GetBookList calls it with no null check, so on a
        // presenter whose initModel has not run it throws NullPointerException.
        mGetBookModel = new GetBookModelImpl();
    }

    public void GetBookList(GetBookRequest request) {

        mGetBookModel.GetBookList(request, new TransactionListener(mView) {
            @Override
            public void onSuccess(String result) {
                // The base handler runs before the view callback, and the body is parsed with
                // deserializeWithNull.
                super.onSuccess(result);
                mView.GetBookCallBack(JsonUtils.deserializeWithNull(result, GetBookResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                mView.GetBookError();
            }
        });
    }

}
