/*
 * Connects an OperatingBookView to OperatingBookModelImpl. OperatingBook sends the request, and
 * its listener passes a parsed OperatingBookResponse to OperatingBookCallBack on success, or calls
 * OperatingBookError when the network call fails.
 */
package com.renvovel.student.modules.eBook.presenter;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.common.exception.NetWorkException;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.eBook.model.OperatingBookModelImpl;
import com.renvovel.student.modules.eBook.view.OperatingBookView;
import com.renvovel.student.modules.eBook.vo.OperatingBookRequest;
import com.renvovel.student.modules.eBook.vo.OperatingBookResponse;
import com.renvovel.student.utils.JsonUtils;

public class OperatingBookPresenterImpl extends BasePresenter<OperatingBookView> {
    private OperatingBookModelImpl mOperatingBookModel;

    public OperatingBookPresenterImpl(OperatingBookView view) {
        super(view);
    }

    @Override
    public void initModel() {
        // OperatingBook uses this field with no guard, so initModel has to run before the first
        // request or the call throws NullPointerException.
        mOperatingBookModel = new OperatingBookModelImpl();
    }

    public void OperatingBook(OperatingBookRequest request) {

        mOperatingBookModel.OperatingBook(request, new TransactionListener(mView) {
            @Override
            public void onSuccess(String result) {
                // The base TransactionListener, built with mView, gets the body first; only after
                // that is the body parsed and passed to the view.
                super.onSuccess(result);
                mView.OperatingBookCallBack(JsonUtils.deserializeWithNull(result, OperatingBookResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                mView.OperatingBookError();
            }
        });
    }

}
