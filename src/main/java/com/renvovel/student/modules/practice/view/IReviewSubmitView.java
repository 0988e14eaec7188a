/*
 * Reports a review submission, passing the parsed ReviewResponse on success and nothing on error.
 */
package com.renvovel.student.modules.practice.view;

import com.renvovel.student.base.IBaseView;
import com.renvovel.student.modules.practice.vo.response.ReviewResponse;

public interface IReviewSubmitView extends IBaseView{


    void reviewSubmitCallback(ReviewResponse reviewResponse);

    void reviewSubmitError();
}
