/*
 * Login screen callbacks: the parsed response on success, or only the numeric status code on
 * failure.
 */
package com.renvovel.student.modules.login.view;

import com.renvovel.student.base.IBaseView;
import com.renvovel.student.modules.login.vo.response.LoginResponse;

public interface IDoLoginView extends IBaseView {
    void loginCallback(LoginResponse response);

    void loginErrorCallback(int statusCode);
}
