/*
 * Success and failure callbacks for loading a review list, and the failure hook takes no
 * arguments.
 */
package com.renvovel.student.modules.performance.view;

import com.renvovel.student.base.IBaseView;
import com.renvovel.student.modules.performance.vo.response.ReviewListResponse;

public interface IReviewListView extends IBaseView {

    void loadReviewListCallback(ReviewListResponse response);

    void loadReviewListErrorCallback();
}
