/*
 * Login contract with a single call, implemented by DoLoginPresenterImpl.
 */
package com.renvovel.student.modules.login.presenter;

import com.renvovel.student.modules.login.vo.request.LoginRequest;

public interface IDoLoginPresenter {

    void login(LoginRequest request);
}
