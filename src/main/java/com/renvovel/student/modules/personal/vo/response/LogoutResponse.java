/*
 * Logout result type; its second constructor passes message and status straight to
 * CallbackBaseResponse.
 */
package com.renvovel.student.modules.personal.vo.response;

import com.renvovel.student.base.CallbackBaseResponse;

public class LogoutResponse extends CallbackBaseResponse {
    public LogoutResponse() {
    }

    public LogoutResponse(String message, int status) {
        super(message, status);
    }
}
