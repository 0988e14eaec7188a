/*
 * Sends review report requests through the inherited helpers: the result and error-analysis calls
 * go through get, and uploadDelError passes its request to post.
 */
package com.renvovel.student.modules.performance.model;

import com.renvovel.student.base.BaseModel;
import com.renvovel.student.base.IBaseView;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.common.net.URLs;
import com.renvovel.student.modules.performance.vo.request.GetReviewResultRequest;
import com.renvovel.student.modules.performance.vo.request.ReviewErrorAnalysisRequest;
import com.renvovel.student.modules.practice.vo.request.UploadDelErrorRequest;

import java.util.Map;

/**
 * @decription: 复习报告
 */
public class ReviewAnalysisModelImpl extends BaseModel implements IReviewAnalysisModel {

    public ReviewAnalysisModelImpl(IBaseView IBaseView) {
        super(IBaseView);
    }

    @Override
    public void getReviewResult(GetReviewResultRequest request, TransactionListener listener) {
        get(URLs.GETREVIEWRESULT, request, listener);
    }

    @Override
    public void reviewErrorQuestionAnalyze(ReviewErrorAnalysisRequest request, TransactionListener listener) {
        Map<String, String> params = null;
        // A null qid is excluded through the ignore list; when qid is set, the no-argument
        // getMapParams is used instead.
        if (request.qid != null) {
            params = request.getMapParams();
        } else {
            String[] ignoreParams = {"qid"};
            params = request.getMapParams(ignoreParams);
        }
        get(URLs.REVIEWERRORQUESTIONANALYZE, params, listener);
    }

    @Override
    public void uploadDelError(UploadDelErrorRequest request, TransactionListener listener) {
        // This is the only call in the file made through post rather than get.
        post(URLs.uploadErrorQuestionResult, request, listener);
    }


}
