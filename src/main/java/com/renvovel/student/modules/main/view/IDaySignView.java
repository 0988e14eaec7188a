package com.renvovel.student.modules.main.view;

import com.renvovel.student.base.IBaseView;
import com.renvovel.student.modules.main.vo.response.DaySignResponse;
import com.renvovel.student.modules.main.vo.response.RewardResponse;

/**
 * Callbacks for a daily sign-in and for the reward for full sign-in. Each of the two calls has its
 * own success method and its own error method.
 */
public interface IDaySignView extends IBaseView {
    void daySignCallback(DaySignResponse response);
    void daySignError();
    void fullSignRewardCallback(RewardResponse response);
    void fullSignRewardError();
}
