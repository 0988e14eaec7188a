/*
 * Response type for a feedback call, adding no fields to CallbackBaseResponse.
 */
package com.renvovel.student.modules.personal.vo.response;

import com.renvovel.student.base.CallbackBaseResponse;

public class FeedbackResponse extends CallbackBaseResponse {
}
