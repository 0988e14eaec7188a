/*
 * Declares the login call, which DoLoginModelImpl fulfils by POSTing to URLs.LOGIN.
 */
package com.renvovel.student.modules.login.model;

import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.login.vo.request.LoginRequest;

public interface IDoLoginModel {
    void login(LoginRequest request, TransactionListener listener);
}
