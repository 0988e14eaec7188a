/*
 * Request that declares no fields, so any content it sends comes from BaseRequest.
 */
package com.renvovel.student.modules.pk.vo.request;

import com.renvovel.student.base.BaseRequest;

public class GetGuessWordBillRequest extends BaseRequest {
}
