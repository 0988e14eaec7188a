/*
 * Password-change result type; the two-argument constructor passes message and status to
 * CallbackBaseResponse.
 */
package com.renvovel.student.modules.personal.vo.response;

import com.renvovel.student.base.CallbackBaseResponse;

public class ModifyPasswordResponse extends CallbackBaseResponse {
    public ModifyPasswordResponse(String message, int status) {
        super(message, status);
    }

    public ModifyPasswordResponse() {
    }
}
