/*
 * Declares the review report calls: fetching the result, analysing error questions and uploading
 * an UploadDelErrorRequest, each reporting only through its TransactionListener.
 */
package com.renvovel.student.modules.performance.model;

import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.performance.vo.request.GetReviewResultRequest;
import com.renvovel.student.modules.performance.vo.request.ReviewErrorAnalysisRequest;
import com.renvovel.student.modules.practice.vo.request.UploadDelErrorRequest;

/**
 * @decription: 复习报告
 */
public interface IReviewAnalysisModel {

    void getReviewResult(GetReviewResultRequest request,TransactionListener listener);

    void reviewErrorQuestionAnalyze(ReviewErrorAnalysisRequest request,TransactionListener listener);

    /**
     * Uses a request type from the practice module rather than the performance one.
     */
    void uploadDelError(UploadDelErrorRequest request,TransactionListener listener);

}
