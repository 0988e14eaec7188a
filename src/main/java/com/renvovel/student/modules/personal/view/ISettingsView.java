/*
 * Callbacks for a settings screen: one receives the logout response and the other the unsubscribe
 * response, each as its own response type.
 */
package com.renvovel.student.modules.personal.view;

import com.renvovel.student.base.IBaseView;
import com.renvovel.student.modules.personal.vo.response.LogoutResponse;
import com.renvovel.student.modules.personal.vo.response.UnsubscribeResponse;

public interface ISettingsView extends IBaseView {

    /**
     * 注销回调
     */
    void logoutCallback(LogoutResponse response);

    /**
     * 退订回调
     */
    void unsubscribeCallback(UnsubscribeResponse response);

}
