/*
 * Typed target for deserializing the reset-password reply; it adds nothing to BaseResponse.
 */
package com.renvovel.student.modules.personal.response;

import com.renvovel.student.base.BaseResponse;

public class ParentResetPasswordResponse extends BaseResponse {
}
