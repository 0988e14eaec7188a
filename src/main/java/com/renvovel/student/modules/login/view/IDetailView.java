/*
 * Two doneCallback overloads, chosen at compile time by argument type, so each registration
 * response type reaches its own handler.
 */
package com.renvovel.student.modules.login.view;

import com.renvovel.student.base.IBaseView;
import com.renvovel.student.modules.login.vo.response.PRegistResponse;
import com.renvovel.student.modules.login.vo.response.RegistResponse;

public interface IDetailView extends IBaseView {
    void doneCallback(RegistResponse response);

    void doneCallback(PRegistResponse response);
}
