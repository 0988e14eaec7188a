/*
 * Fetches the PK billboard list for an IPKBillboradView: getPKBillboradList hands the request to a
 * PKBillboradModel, then deserializes the returned JSON into a GetPKBillboradRespose and passes it
 * to the view's getPKBillboradCallback. The model field is set only in initModel, so initModel
 * must run before any list request.
 */
package com.renvovel.student.modules.pk.presenter;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.common.exception.NetWorkException;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.pk.model.PKBillboradModel;
import com.renvovel.student.modules.pk.model.PKBillboradModelImp;
import com.renvovel.student.modules.pk.view.IPKBillboradView;
import com.renvovel.student.modules.pk.vo.GetPKBillboradRequest;
import com.renvovel.student.modules.pk.vo.GetPKBillboradRespose;
import com.renvovel.student.utils.JsonUtils;

public class PKBillboradImp extends BasePresenter<IPKBillboradView> implements PKBillboradPresenter {
    /**
     * Public, and null until initModel assigns a PKBillboradModelImp.
     */
    public PKBillboradModel pkBillboradModel;
    public PKBillboradImp(IPKBillboradView view) {
        super(view);
    }

    @Override
    public void initModel() {
        pkBillboradModel=new PKBillboradModelImp();
    }

    @Override
    public void getPKBillboradList(GetPKBillboradRequest request) {
        pkBillboradModel.getPKBillboradList(request, new TransactionListener(mView) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                mView.getPKBillboradCallback(JsonUtils.deserializeWithNull(result,GetPKBillboradRespose.class));
            }
            @Override
            public void onFailure(NetWorkException nwe) {
                super.onFailure(nwe);
            }
        });
    }
}
