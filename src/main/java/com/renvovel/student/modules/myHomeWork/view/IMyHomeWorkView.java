/*
 * Callbacks for two task operations: fetching the student's tasks, with a GetMyTaskResponse or an
 * error, and deleting a homework result, with a DelResponse or an error.
 */
package com.renvovel.student.modules.myHomeWork.view;

import com.renvovel.student.base.IBaseView;
import com.renvovel.student.modules.myHomeWork.vo.response.GetMyTaskResponse;
import com.renvovel.student.modules.performance.vo.request.DelResponse;

public interface IMyHomeWorkView extends IBaseView {
    public void getMyTaskCallback(GetMyTaskResponse response);
    public void getMyTaskErrorCallback();

    public void delHomeworkResultCallback(DelResponse delResponse);
    public void delHomeworkResultErrorCallback();
}
