/*
 * Sends the course-apply query by handing the GET_SHOP_COURSE_APPLY URL, the caller's request and
 * its listener to BaseModel.get; the listener is passed on unchanged, so results reach the caller
 * only through it.
 */
package com.renvovel.student.modules.musicMap.model;

import com.renvovel.student.base.BaseModel;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.common.net.URLs;
import com.renvovel.student.modules.musicMap.vo.GetCourseComprimRequest;

public class GetCourseApplyModelImp extends BaseModel {
    public void getCourseApply(GetCourseComprimRequest request, TransactionListener transactionListener) {
        super.get(URLs.GET_SHOP_COURSE_APPLY, request, transactionListener);
    }
}
