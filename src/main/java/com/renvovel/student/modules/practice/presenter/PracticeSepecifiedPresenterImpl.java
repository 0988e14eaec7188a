/*
 * Loads one specified practice for an IPracticeView through PracticeSpecifiedModelImpl, which also
 * receives the view. initModel must run before loadSpecifiedPractice, which dereferences the
 * model.
 */
package com.renvovel.student.modules.practice.presenter;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.practice.model.IPracticeSpecifiedModel;
import com.renvovel.student.modules.practice.model.PracticeSpecifiedModelImpl;
import com.renvovel.student.modules.practice.view.IPracticeView;
import com.renvovel.student.modules.practice.vo.request.LoadSpecifiedPracticeRequest;
import com.renvovel.student.modules.practice.vo.request.LoadSpecifiedPracticeResponse;
import com.renvovel.student.utils.JsonUtils;

public class PracticeSepecifiedPresenterImpl extends BasePresenter<IPracticeView> implements IPracticeSepecifiedPresenter {

    private IPracticeSpecifiedModel iPracticeSpecifiedModel;

    public PracticeSepecifiedPresenterImpl(IPracticeView mView) {
        super(mView);
    }

    @Override
    public void initModel() {
        iPracticeSpecifiedModel = new PracticeSpecifiedModelImpl(mView);
    }

    @Override
    public void loadSpecifiedPractice(LoadSpecifiedPracticeRequest loadSpecifiedPracticeRequest) {
        // Failures get no override here and are handled only by the base TransactionListener built
        // with mView. On success the JSON is parsed into a LoadSpecifiedPracticeResponse and
        // reported through loadPracticeCallback. That is the same view method and type
        // PracticePresenterImpl uses, so the view cannot tell the two sources apart by callback.
        iPracticeSpecifiedModel.loadSpecifiedPractice(loadSpecifiedPracticeRequest, new TransactionListener(mView) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                mView.loadPracticeCallback(JsonUtils.deserialize(result, LoadSpecifiedPracticeResponse.class));
            }
        });
    }
}
