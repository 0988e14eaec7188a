/*
 * Unsubscribe request that adds no fields to BaseRequest.
 */
package com.renvovel.student.modules.personal.vo.request;

import com.renvovel.student.base.BaseRequest;

public class UnsubscribeRequest extends BaseRequest {
}
