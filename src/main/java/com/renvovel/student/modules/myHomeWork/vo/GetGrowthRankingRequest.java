/*
 * Request for growth ranking whose only own field picks the comparison group.
 */
package com.renvovel.student.modules.myHomeWork.vo;

import com.renvovel.student.base.BaseRequest;

public class GetGrowthRankingRequest extends BaseRequest {

    /**
     * 班级同学 1
     * 跟我同水平同学 2
     * 跟我同学校同学 3
     */
    public int type;

}
