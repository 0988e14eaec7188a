/*
 * Asks the model for a PkMaster match for a PkMasterMatchView. pkMasterMatch takes no request and
 * calls pkMasterMatchGame on the model built in initModel. It reports either to
 * pkMasterMatchGameCallback with a parsed PkMasterMatchResponse or, after the base failure
 * handling, to pkMasterMatchGameError. The class implements no presenter interface, so callers
 * reach pkMasterMatch through this concrete type.
 */
package com.renvovel.student.modules.pk.presenter;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.common.exception.NetWorkException;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.pk.model.IPkMasterMatchModel;
import com.renvovel.student.modules.pk.model.PkMasterMatchModelImpl;
import com.renvovel.student.modules.pk.view.PkMasterMatchView;
import com.renvovel.student.modules.pk.vo.PkMasterMatchResponse;
import com.renvovel.student.utils.JsonUtils;

public class PkMasterMatchPresenterImpl extends BasePresenter<PkMasterMatchView> {

    private IPkMasterMatchModel mIPkMasterMatchModel;

    public PkMasterMatchPresenterImpl(PkMasterMatchView v) {
        super(v);
    }

    @Override
    public void initModel() {
        mIPkMasterMatchModel = new PkMasterMatchModelImpl();
    }

    public void pkMasterMatch() {
        // Uses the no-argument listener, so mView is not handed to it.
        mIPkMasterMatchModel.pkMasterMatchGame(new TransactionListener() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                mView.pkMasterMatchGameCallback(JsonUtils.deserialize(result, PkMasterMatchResponse.class));
            }

            @Override
            public void onFailure(NetWorkException nwe) {
                super.onFailure(nwe);
                mView.pkMasterMatchGameError();
            }
        });
    }
}
