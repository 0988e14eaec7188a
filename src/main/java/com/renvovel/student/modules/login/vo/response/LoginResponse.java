/*
 * Extends CallbackBaseResponse with a LoginInfo payload in data; this is the type
 * IDoLoginView.loginCallback receives.
 */
package com.renvovel.student.modules.login.vo.response;

import com.renvovel.student.base.CallbackBaseResponse;
import com.renvovel.student.modules.login.beans.LoginInfo;

public class LoginResponse extends CallbackBaseResponse {

    public LoginInfo data;

}
