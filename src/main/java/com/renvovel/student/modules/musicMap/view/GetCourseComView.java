/*
 * Callbacks a view implements to learn whether a course application succeeded or failed.
 */
package com.renvovel.student.modules.musicMap.view;

import com.renvovel.student.base.IBaseView;

public interface GetCourseComView extends IBaseView {

    void applyCourseCallBack();

    void applyCourseError();

}
