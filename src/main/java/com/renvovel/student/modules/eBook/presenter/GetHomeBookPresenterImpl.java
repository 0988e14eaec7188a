/*
 * Connects a GetHomeBookView to the home-list call of GetBookModelImpl. A success body becomes a
 * GetHomeBookResponse for the view's GetBookCallBack, and a network failure becomes a call to
 * GetBookError.
 */
package com.renvovel.student.modules.eBook.presenter;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.common.exception.NetWorkException;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.eBook.model.GetBookModelImpl;
import com.renvovel.student.modules.eBook.view.GetHomeBookView;
import com.renvovel.student.modules.eBook.vo.GetHomeBookRequest;
import com.renvovel.student.modules.eBook.vo.GetHomeBookResponse;
import com.renvovel.student.utils.JsonUtils;

public class GetHomeBookPresenterImpl extends BasePresenter<GetHomeBookView> {
    private GetBookModelImpl mGetBookModel;
    public GetHomeBookPresenterImpl(GetHomeBookView view) {
        super(view);
    }

    @Override
    public void initModel() {
        // This presenter uses the same GetBookModelImpl class as GetBookPresenterImpl but keeps
        // its own instance. That instance must exist before GetHomeBookList is called.
        mGetBookModel = new GetBookModelImpl();
    }
    public void GetHomeBookList(GetHomeBookRequest request) {
        mGetBookModel.GetHomeBookList(request, new TransactionListener(mView) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // The body is parsed with JsonUtils.deserialize, not with the deserializeWithNull
                // the other presenters use.
                mView.GetBookCallBack(JsonUtils.deserialize(result, GetHomeBookResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);

                mView.GetBookError();
            }
        });
    }


}
