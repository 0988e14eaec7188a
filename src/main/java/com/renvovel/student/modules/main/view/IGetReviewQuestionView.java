package com.renvovel.student.modules.main.view;

import com.renvovel.student.base.IBaseView;
import com.renvovel.student.modules.main.vo.response.GetReviewAccuracyResponse;
import com.renvovel.student.modules.main.vo.response.GetReviewQuestionResponse;

/**
 * Callbacks that deliver review questions and review accuracy data to a screen. This interface
 * declares no error method for either request.
 */
public interface IGetReviewQuestionView extends IBaseView{
    void getReviewQuestionCallback(GetReviewQuestionResponse reviewResponse);
    void getReviewAvgCallback(GetReviewAccuracyResponse reviewAccuracyResponse);
}
