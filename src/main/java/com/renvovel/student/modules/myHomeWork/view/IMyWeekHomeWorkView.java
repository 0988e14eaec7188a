/*
 * Callbacks for loading weekly tasks: one takes a GetMyTaskResponse, the other reports a failed
 * load.
 */
package com.renvovel.student.modules.myHomeWork.view;

import com.renvovel.student.base.IBaseView;
import com.renvovel.student.modules.myHomeWork.vo.response.GetMyTaskResponse;

public interface IMyWeekHomeWorkView extends IBaseView {
    public void getMyWeekTaskCallback(GetMyTaskResponse response);
    public void getMyWeekTaskErrorCallback();
}
