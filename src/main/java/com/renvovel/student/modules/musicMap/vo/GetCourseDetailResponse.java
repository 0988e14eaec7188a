/*
 * Course-detail reply: the shared CallbackBaseResponse fields plus a CourseDetailBean in data.
 */
package com.renvovel.student.modules.musicMap.vo;

import com.renvovel.student.base.CallbackBaseResponse;
import com.renvovel.student.modules.musicMap.bean.CourseDetailBean;

public class GetCourseDetailResponse extends CallbackBaseResponse {
    
    public CourseDetailBean data;

}
