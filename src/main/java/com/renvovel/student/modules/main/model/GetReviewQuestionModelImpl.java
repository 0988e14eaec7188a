/*
 * Fetches review questions and review averages with GETs to two fixed URLs. Each call sends its
 * own request type and passes the listener through unchanged.
 */
package com.renvovel.student.modules.main.model;

import com.renvovel.student.base.BaseModel;
import com.renvovel.student.base.IBaseView;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.common.net.URLs;
import com.renvovel.student.modules.main.vo.request.GetReviewAvgRequest;
import com.renvovel.student.modules.main.vo.request.GetReviewQuestionRequest;

public class GetReviewQuestionModelImpl extends BaseModel implements IGetReviewQuestionModel {

    /**
     * The view is handed to BaseModel's constructor. This is the only model here built from an
     * IBaseView, so callers must supply one.
     */
    public GetReviewQuestionModelImpl(IBaseView iBaseView) {
        super(iBaseView);
    }

    @Override
    public void getReviewQuestion(GetReviewQuestionRequest getReviewQuestionRequest, TransactionListener responseListener) {
        get(URLs.GETREVIEWQUESTION,getReviewQuestionRequest,responseListener);
    }

    public void getReviewAvg(GetReviewAvgRequest getReviewAvgRequest, TransactionListener responseListener) {
        get(URLs.GETREVIEWAVG,getReviewAvgRequest,responseListener);
    }
}
