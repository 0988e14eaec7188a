/*
 * Declares a single feedback-submit operation that returns nothing to its caller.
 */
package com.renvovel.student.modules.personal.presenter;

import com.renvovel.student.modules.personal.vo.request.FeedbackRequest;

public interface IFeedbackPresenter {

    void submitFeedback(FeedbackRequest feedbackRequest);

}
