package com.renvovel.student.modules.main.view;

import com.renvovel.student.base.IBaseView;
import com.renvovel.student.modules.main.vo.response.DayTaskResponse;
import com.renvovel.student.modules.main.vo.response.RewardResponse;

/**
 * Callbacks for the daily task list and for claiming a task reward. Both share the RewardResponse
 * type with the sign-in reward.
 */
public interface IDayTaskView extends IBaseView {
    void getDayTaskCallback(DayTaskResponse dayTaskResponse);
    void getDayTaskError();
    void getDayTaskRewardCallback(RewardResponse dayTaskResponse);
    void getDayTaskRewardError();
}
