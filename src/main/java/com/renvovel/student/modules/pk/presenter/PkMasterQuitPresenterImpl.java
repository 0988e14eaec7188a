/*
 * Reports quitting a PkMaster game for a PkMasterQuitView. pkMasterQiutGame forwards the
 * PkMasterQuitRequest to the model created in initModel, with a listener holding mView. On success
 * it parses the JSON into PkMasterQuitRespose for pkMasterQuitGameCallback.
 */
package com.renvovel.student.modules.pk.presenter;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.common.exception.NetWorkException;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.pk.model.IPkMasterQuitModel;
import com.renvovel.student.modules.pk.model.PkMasterQuitModelImpl;
import com.renvovel.student.modules.pk.view.PkMasterQuitView;
import com.renvovel.student.modules.pk.vo.PkMasterQuitRequest;
import com.renvovel.student.modules.pk.vo.PkMasterQuitRespose;
import com.renvovel.student.utils.JsonUtils;

public class PkMasterQuitPresenterImpl extends BasePresenter<PkMasterQuitView> {

    private IPkMasterQuitModel mIPkMasterQuitModel;

    public PkMasterQuitPresenterImpl(PkMasterQuitView v) {
        super(v);
    }

    @Override
    public void initModel() {
        mIPkMasterQuitModel = new PkMasterQuitModelImpl();
    }

    /**
     * Must follow initModel, the only place the model field is set.
     */
    public void pkMasterQiutGame(PkMasterQuitRequest pkMasterQuitRequest) {
        mIPkMasterQuitModel.pkMasterQuitGame(pkMasterQuitRequest, new TransactionListener(mView) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                mView.pkMasterQuitGameCallback(JsonUtils.deserialize(result, PkMasterQuitRespose.class));
            }

            @Override
            public void onFailure(NetWorkException nwe) {
                // Failure only runs the base listener handling; no quit-specific view method is
                // called.
                super.onFailure(nwe);
            }
        });
    }
}
