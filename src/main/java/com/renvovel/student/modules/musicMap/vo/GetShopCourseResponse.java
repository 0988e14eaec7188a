/*
 * Course-list reply for a shop, with a CourseBean in data.
 */
package com.renvovel.student.modules.musicMap.vo;

import com.renvovel.student.base.CallbackBaseResponse;
import com.renvovel.student.modules.musicMap.bean.CourseBean;

public class GetShopCourseResponse extends CallbackBaseResponse {

    public CourseBean data;

}
