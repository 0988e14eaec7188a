/*
 * Adds nothing to CallbackBaseResponse, giving this result its own distinct type.
 */
package com.renvovel.student.modules.practice.vo.response;

import com.renvovel.student.base.CallbackBaseResponse;

public class ExpressPaintAnswerResponse extends CallbackBaseResponse {
}
