/*
 * Request whose only own field is the page number to fetch.
 */
package com.renvovel.student.modules.myHomeWork.vo.request;

import com.renvovel.student.base.BaseRequest;

public class GetGrowthDetailRequest extends BaseRequest {

    /**
     * 成长体系 统计
     */

    public int page;

}
