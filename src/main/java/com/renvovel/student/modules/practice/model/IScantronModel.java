/*
 * Declares four submit operations for practice, homework, review and weekly-homework results, each
 * reporting through a TransactionListener.
 */
package com.renvovel.student.modules.practice.model;

import com.renvovel.student.base.BaseRequest;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.practice.vo.request.HomeworkRequest;
import com.renvovel.student.modules.practice.vo.request.ReviewRequest;
import com.renvovel.student.modules.practice.vo.request.WeekHomeworkRequest;

public interface IScantronModel {
    /**
     * Takes the base request type, so an implementation can choose the endpoint from the request's
     * actual subtype.
     */
    void practiceSubmit(BaseRequest request,
                        TransactionListener listener);

    void homeworkSubmit(HomeworkRequest request,
                        TransactionListener listener);

    void reviewSubmit(ReviewRequest request,
                      TransactionListener listener);

    void weekHomeworkSubmit(WeekHomeworkRequest request,
                            TransactionListener listener);
}
