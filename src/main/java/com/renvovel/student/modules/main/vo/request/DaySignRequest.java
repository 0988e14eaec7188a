/*
 * Holds no fields of its own, so everything it sends comes from BaseRequest.
 */
package com.renvovel.student.modules.main.vo.request;

import com.renvovel.student.base.BaseRequest;

// 每日签到
public class DaySignRequest extends BaseRequest {

    public DaySignRequest() {
    }
}
