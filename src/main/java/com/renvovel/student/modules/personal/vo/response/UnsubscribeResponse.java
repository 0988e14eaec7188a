/*
 * Unsubscribe result type built on BaseResponse rather than CallbackBaseResponse, adding no
 * fields.
 */
package com.renvovel.student.modules.personal.vo.response;

import com.renvovel.student.base.BaseResponse;

public class UnsubscribeResponse extends BaseResponse {
}
