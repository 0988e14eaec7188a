package com.renvovel.student.modules.main.view;

import com.renvovel.student.base.CallbackBaseResponse;
import com.renvovel.student.base.IBaseView;
import com.renvovel.student.modules.main.vo.response.DhDaySignResponse;

/**
 * Callbacks for the weekly sign-in data and for a single day's sign-in. The sign-in result arrives
 * as a generic CallbackBaseResponse.
 */
public interface IDhDaySignView extends IBaseView {
    void getSignInWeekCallback(DhDaySignResponse response);
    void getSignInWeekError();
    void daySignInCallback(CallbackBaseResponse response);
    void daySignInError();
}
