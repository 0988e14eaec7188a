/*
 * Holds no fields of its own, so it carries only what BaseRequest holds.
 */
package com.renvovel.student.modules.main.vo.request;

import com.renvovel.student.base.BaseRequest;

public class GetHomePageDataRequest extends BaseRequest {
    public GetHomePageDataRequest() {
    }
}
