/*
 * Callbacks for a course-detail screen: one receives the parsed GetCourseDetailResponse, the other
 * signals that the request failed.
 */
package com.renvovel.student.modules.musicMap.view;

import com.renvovel.student.base.IBaseView;
import com.renvovel.student.modules.musicMap.vo.GetCourseDetailResponse;

public interface GetCourseDetailView extends IBaseView {

    void getCourseDetailCallBack(GetCourseDetailResponse response);

    void getCourseDetailError();

}
