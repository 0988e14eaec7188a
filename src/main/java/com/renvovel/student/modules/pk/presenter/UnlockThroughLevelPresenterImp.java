/*
 * Sends an unlock-through-level request to UnlockThroughLevelModel and gives the view either a
 * deserialized UnlockLevelResponse or an error call. The class implements no presenter interface
 * of its own, so callers reach unlockThroughLevel on this class directly.
 */
package com.renvovel.student.modules.pk.presenter;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.common.exception.NetWorkException;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.pk.model.UnlockThroughLevelModel;
import com.renvovel.student.modules.pk.view.UnlockThroughLevelView;
import com.renvovel.student.modules.pk.vo.UnLockChuanguanRequest;
import com.renvovel.student.modules.pk.vo.response.UnlockLevelResponse;
import com.renvovel.student.utils.JsonUtils;

public class UnlockThroughLevelPresenterImp extends BasePresenter<UnlockThroughLevelView> {
    private UnlockThroughLevelModel model;
    public UnlockThroughLevelPresenterImp(UnlockThroughLevelView view) {
        super(view);
    }

    @Override
    public void initModel() {
        // The model is a concrete class created here; unlockThroughLevel throws
        // NullPointerException if called before this runs.
        model=new UnlockThroughLevelModel();
    }

    public void unlockThroughLevel(UnLockChuanguanRequest vo){

        // Each outcome runs the base listener's handler before the view callback.
        model.unlockThroughLevel(vo, new TransactionListener() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                mView.unlockLevelCallBack(JsonUtils.deserialize(response,UnlockLevelResponse.class));
            }

            @Override
            public void onFailure(NetWorkException exception) {
                super.onFailure(exception);
                mView.unlockLevelError();
            }
        });
    }
}
