/*
 * Fetches archive score data through GetStudentArchivesScoreModelImpl for a GetArchivesScoreView.
 * getStudentArchivesScore takes no request object; it only passes a listener built on mView, which
 * parses a successful reply with deserializeWithNull into StudentArchivesScoreResponse for
 * getArchivesCallBack, or calls getArchivesCallBackError on a network failure. The model exists
 * only after initModel.
 */
package com.renvovel.student.modules.archive.presenter;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.common.exception.NetWorkException;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.archive.baseview.GetArchivesScoreView;
import com.renvovel.student.modules.archive.model.GetStudentArchivesScoreModelImpl;
import com.renvovel.student.modules.archive.vo.StudentArchivesScoreResponse;
import com.renvovel.student.utils.JsonUtils;

public class GetStudentArchivesScorePresenterImpl extends BasePresenter<GetArchivesScoreView> {

    /**
     * Set in initModel; getStudentArchivesScore throws NullPointerException if called before that.
     */
    private GetStudentArchivesScoreModelImpl getStudentArchivesScoreModel;

    public GetStudentArchivesScorePresenterImpl(GetArchivesScoreView view) {
        super(view);
    }

    @Override
    public void initModel() {
        getStudentArchivesScoreModel = new GetStudentArchivesScoreModelImpl();
    }

    public void getStudentArchivesScore(){
        // No request parameters are sent; the model call receives only the listener.
        getStudentArchivesScoreModel.getStudentArchivesScore(new TransactionListener(mView){
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                mView.getArchivesCallBack(JsonUtils.deserializeWithNull(response, StudentArchivesScoreResponse.class));
            }

            @Override
            public void onFailure(NetWorkException ex) {
                super.onFailure(ex);
                // Reached on NetWorkException only; a parse failure in onSuccess does not lead
                // here.
                mView.getArchivesCallBackError();
            }

        });
    }
}
