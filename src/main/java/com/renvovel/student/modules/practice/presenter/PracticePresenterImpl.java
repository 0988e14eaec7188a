/*
 * Loads the practice list for an IPracticeView. initModel builds PracticeModelImpl with the view,
 * and loadPractices forwards the request to it. The success callback parses the JSON reply into a
 * LoadSpecifiedPracticeResponse for loadPracticeCallback.
 */
package com.renvovel.student.modules.practice.presenter;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.practice.model.IPracticeModel;
import com.renvovel.student.modules.practice.model.PracticeModelImpl;
import com.renvovel.student.modules.practice.view.IPracticeView;
import com.renvovel.student.modules.practice.vo.request.LoadPracticesRequest;
import com.renvovel.student.modules.practice.vo.request.LoadSpecifiedPracticeResponse;
import com.renvovel.student.utils.JsonUtils;

public class PracticePresenterImpl extends BasePresenter<IPracticeView> implements IPracticePresenter {

    private IPracticeModel iPracticeModel;

    public PracticePresenterImpl(IPracticeView mView) {
        super(mView);
    }

    @Override
    public void initModel() {
        iPracticeModel = new PracticeModelImpl(mView);
    }

    @Override
    public void loadPractices(LoadPracticesRequest loadPracticesRequest) {
        // Only onSuccess is overridden, so failures are left to the base TransactionListener built
        // with mView. The reply is parsed into the same LoadSpecifiedPracticeResponse type that
        // PracticeSepecifiedPresenterImpl uses.
        iPracticeModel.loadPractices(loadPracticesRequest, new TransactionListener(mView) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                mView.loadPracticeCallback(JsonUtils.deserialize(result, LoadSpecifiedPracticeResponse.class));
            }
        });
    }
}
