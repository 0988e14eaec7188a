/*
 * Declares four submission calls: practice, homework, review and weekly homework.
 * ScantronPresenterImpl forwards each to IScantronModel and reports through a matching callback
 * and error method on IScantronView.
 */
package com.renvovel.student.modules.practice.presenter;

import com.renvovel.student.base.BaseRequest;
import com.renvovel.student.modules.practice.vo.request.HomeworkRequest;
import com.renvovel.student.modules.practice.vo.request.ReviewRequest;
import com.renvovel.student.modules.practice.vo.request.WeekHomeworkRequest;

public interface IScantronPresenter {
    void practiceSubmit(BaseRequest practiceSubmitRequest);

    void homeworkSubmit(HomeworkRequest homeworkRequest);

    void reviewSubmit(ReviewRequest reviewRequest);

    void weekHomeworkSubmit(WeekHomeworkRequest weekHomeworkRequest);
}
