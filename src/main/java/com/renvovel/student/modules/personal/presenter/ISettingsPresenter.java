/*
 * Declares the two settings actions, logout and unsubscribe. Each takes its own request type and
 * returns nothing.
 */
package com.renvovel.student.modules.personal.presenter;

import com.renvovel.student.modules.personal.vo.request.LogoutRequest;
import com.renvovel.student.modules.personal.vo.request.UnsubscribeRequest;

/**
 * 设置的presenter
 */

public interface ISettingsPresenter {
    void logout(LogoutRequest request);

    void unsubscribe(UnsubscribeRequest request);
}
