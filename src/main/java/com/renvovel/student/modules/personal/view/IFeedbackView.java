/*
 * Single callback through which a feedback screen receives the response to its submission.
 */
package com.renvovel.student.modules.personal.view;

import com.renvovel.student.base.IBaseView;
import com.renvovel.student.modules.personal.vo.response.FeedbackResponse;

public interface IFeedbackView extends IBaseView {

    /**
     * 发送回调
     */
    void submitFeedbackCallback(FeedbackResponse response);

}
