package com.renvovel.student.modules.main.view;

import com.renvovel.student.base.IBaseView;
import com.renvovel.student.modules.main.vo.GetActivityResponse;

/**
 * Callbacks that deliver an activity response to a screen, or report that fetching it failed.
 */
public interface GetActivityView extends IBaseView {
    void getActivityCallBack(GetActivityResponse response);
    void getActivityError();
}
