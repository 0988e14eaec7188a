/*
 * Request naming a course by the shop id and subject id it belongs to.
 */
package com.renvovel.student.modules.musicMap.vo;

import com.renvovel.student.base.BaseRequest;

public class GetCourseDetailRequest  extends BaseRequest{

    public String shop_id;
    public String subject_id;

}
