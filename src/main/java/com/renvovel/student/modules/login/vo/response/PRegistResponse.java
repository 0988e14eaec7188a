/*
 * Adds nothing to CallbackBaseResponse, but its distinct type selects IDetailView's matching
 * doneCallback overload.
 */
package com.renvovel.student.modules.login.vo.response;

import com.renvovel.student.base.CallbackBaseResponse;

public class PRegistResponse extends CallbackBaseResponse {
}
