/*
 * Declares the two homework actions a screen can start: loading tasks and deleting a homework
 * result.
 */
package com.renvovel.student.modules.myHomeWork.presenter;

import com.renvovel.student.modules.myHomeWork.vo.request.DelHomeWorkResultRequest;
import com.renvovel.student.modules.myHomeWork.vo.request.GetMyTaskRequest;

public interface IMyHomeWorkPresenter {
    /**
     * The result arrives through the view's callback, since this returns nothing.
     */
    void getMyTask(GetMyTaskRequest getMyTaskRequest);

    /**
     * Outcome is reported on the view's delete callbacks.
     */
    void delHomeworkResult(DelHomeWorkResultRequest delHomeWorkResultRequest);
}
