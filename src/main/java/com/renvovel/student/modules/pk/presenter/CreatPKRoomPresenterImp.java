/*
 * Creates a PK room for the view. CreatPKRoomModelImp sends the request with no parameters, a
 * successful reply is parsed into CreatPKRoomResponse for creatPKRoomCallback, and a failure calls
 * creatPKRoomError. initModel must run before creatPKRoom, because only initModel sets the model.
 */
package com.renvovel.student.modules.pk.presenter;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.common.exception.NetWorkException;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.pk.model.CreatPKRoomModelImp;
import com.renvovel.student.modules.pk.view.CreatPKRoomView;
import com.renvovel.student.modules.pk.vo.response.CreatPKRoomResponse;
import com.renvovel.student.utils.JsonUtils;

public class CreatPKRoomPresenterImp extends BasePresenter<CreatPKRoomView> {
        /**
         * Package-private and null until initModel assigns it.
         */
        CreatPKRoomModelImp creatPKRoomModelImp;
    public CreatPKRoomPresenterImp(CreatPKRoomView view) {
        super(view);
    }

    @Override
    public void initModel() {
        creatPKRoomModelImp=new CreatPKRoomModelImp();
    }

    public void creatPKRoom(){
        creatPKRoomModelImp.creatPKRoom(new TransactionListener() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                mView.creatPKRoomCallback(JsonUtils.deserialize(result, CreatPKRoomResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                // The base failure handling runs first, then the view's error hook.
                super.onFailure(e);
                mView.creatPKRoomError();
            }
        });
    }
}
