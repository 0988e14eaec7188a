/*
 * Empty request for loading packages that adds no fields to BaseRequest.
 */
package com.renvovel.student.modules.VIP.vo.request;

import com.renvovel.student.base.BaseRequest;

public class LoadVipPackageRequest extends BaseRequest {
}
