/*
 * Starts a PkMaster game against a robot for a PkMasterWithRobotView. pkMasterWithRobot takes no
 * request and calls pkMasterWithRobotGame on the model set in initModel. It answers the view
 * either with a parsed PkMasterWithRobotResponse or, after the base failure handling, with
 * pkMasterWithRobotError. It implements no presenter interface and is used through its concrete
 * type.
 */
package com.renvovel.student.modules.pk.presenter;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.common.exception.NetWorkException;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.pk.model.IPkMasterWithRobotModel;
import com.renvovel.student.modules.pk.model.PkMasterWithRobotModelImpl;
import com.renvovel.student.modules.pk.view.PkMasterWithRobotView;
import com.renvovel.student.modules.pk.vo.PkMasterWithRobotResponse;
import com.renvovel.student.utils.JsonUtils;

public class PkMasterWithRobotPresenterImpl extends BasePresenter<PkMasterWithRobotView> {

    private IPkMasterWithRobotModel mIPkMasterWithRobotModel;

    public PkMasterWithRobotPresenterImpl(PkMasterWithRobotView v) {
        super(v);
    }

    @Override
    public void initModel() {
        mIPkMasterWithRobotModel = new PkMasterWithRobotModelImpl();
    }

    public void pkMasterWithRobot() {
        // The no-argument listener is used, so mView is not passed to it.
        mIPkMasterWithRobotModel.pkMasterWithRobotGame(new TransactionListener() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                mView.pkMasterWithRobotCallback(JsonUtils.deserialize(result, PkMasterWithRobotResponse.class));
            }

            @Override
            public void onFailure(NetWorkException nwe) {
                super.onFailure(nwe);
                mView.pkMasterWithRobotError();
            }
        });
    }
}
