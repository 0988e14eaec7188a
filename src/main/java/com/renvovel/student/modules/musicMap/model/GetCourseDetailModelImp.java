/*
 * Sends the course-detail query by passing the GET_SHOP_COURSE_DETAIL URL, the request and the
 * listener straight to BaseModel.get, with no processing of its own before or after the call.
 */
package com.renvovel.student.modules.musicMap.model;

import com.renvovel.student.base.BaseModel;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.common.net.URLs;
import com.renvovel.student.modules.musicMap.vo.GetCourseDetailRequest;

public class GetCourseDetailModelImp extends BaseModel {
    public void getCourseDetail(GetCourseDetailRequest request, TransactionListener transactionListener) {
        super.get(URLs.GET_SHOP_COURSE_DETAIL, request, transactionListener);
    }
}
