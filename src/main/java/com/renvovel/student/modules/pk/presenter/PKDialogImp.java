/*
 * Loads dialog data for a PKDialogView, and an int type fixed at construction picks the shape of
 * the response. The type goes both to the PKDialogModelImp built in the constructor and to the
 * success handler. That handler deserializes the JSON as GetPKBillboardDialogRespose for type 1 or
 * as GetJiexiResponse for type 2. Unlike the sibling presenters, this one creates its model in the
 * constructor, and initModel does nothing.
 */
package com.renvovel.student.modules.pk.presenter;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.common.exception.NetWorkException;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.pk.model.PKDialogModel;
import com.renvovel.student.modules.pk.model.PKDialogModelImp;
import com.renvovel.student.modules.pk.view.PKDialogView;
import com.renvovel.student.modules.pk.vo.GetJiexiResponse;
import com.renvovel.student.modules.pk.vo.GetPKBillboardDialogRequest;
import com.renvovel.student.modules.pk.vo.GetPKBillboardDialogRespose;
import com.renvovel.student.utils.JsonUtils;

public class PKDialogImp extends BasePresenter<PKDialogView> implements PKDialogPresenter{
    private PKDialogModel pkDialogModel;
    int type;

    public PKDialogImp(PKDialogView view , int type){
        super(view);
        this.type=type;
        pkDialogModel=new PKDialogModelImp(type);

    }

    @Override
    public void getPKDialogData(GetPKBillboardDialogRequest request) {

        pkDialogModel.getPKData(request, new TransactionListener() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // Any type other than 1 or 2 reaches neither view callback; for example, with type
                // 3 a success leaves the view with nothing.
                if(type ==1) {
                    mView.getClassBillboardData(JsonUtils.deserializeWithNull(result, GetPKBillboardDialogRespose.class));
                }else if(type ==2 ){
                    mView.getJiexiData(JsonUtils.deserializeWithNull(result,GetJiexiResponse.class));
                }
            }
            @Override
            public void onFailure(NetWorkException nwe) {
                super.onFailure(nwe);
            }
        });
    }

    @Override
    public void initModel() {

    }
}
