/*
 * Loads the questions for a PkMaster game into a CetPkMasterQuestionsView. getPkMasterQuestions
 * sends the request through the model created in initModel, with a listener that holds mView. On
 * success it deserializes the JSON into GetPkMasterQuestionsResponse for
 * getPkMasterQuestionsCallback.
 */
package com.renvovel.student.modules.pk.presenter;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.common.exception.NetWorkException;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.pk.model.IPkMasterGetQuestionsModel;
import com.renvovel.student.modules.pk.model.PkMasterGetQuestionsModelImpl;
import com.renvovel.student.modules.pk.view.CetPkMasterQuestionsView;
import com.renvovel.student.modules.pk.vo.GetPkMasterQuestionsRequest;
import com.renvovel.student.modules.pk.vo.GetPkMasterQuestionsResponse;
import com.renvovel.student.utils.JsonUtils;

public class PkMasterGetQuestionsPresenterImpl extends BasePresenter<CetPkMasterQuestionsView> implements IPkMasterGetQuestionsPresenter {

    /**
     * Assigned only in initModel; a question request made before that dereferences null.
     */
    private IPkMasterGetQuestionsModel mIPkMasterGetQuestionsModel;

    public PkMasterGetQuestionsPresenterImpl(CetPkMasterQuestionsView cetPkMasterQuestionsView) {
        super(cetPkMasterQuestionsView);
    }

    @Override
    public void initModel() {
        mIPkMasterGetQuestionsModel = new PkMasterGetQuestionsModelImpl();
    }

    @Override
    public void getPkMasterQuestions(GetPkMasterQuestionsRequest getPkMasterQuestionsRequest) {
        mIPkMasterGetQuestionsModel.getPkMasterQuestions(getPkMasterQuestionsRequest, new TransactionListener(mView) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                mView.getPkMasterQuestionsCallback(JsonUtils.deserialize(result, GetPkMasterQuestionsResponse.class));
            }

            @Override
            public void onFailure(NetWorkException nwe) {
                // Failure stops at the base listener handling, so unlike the bill and list
                // presenters, no view error method is called.
                super.onFailure(nwe);
            }
        });
    }
}
