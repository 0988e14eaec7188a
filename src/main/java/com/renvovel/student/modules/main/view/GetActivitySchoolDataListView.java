/*
 * Callbacks that deliver school and outside activity lists to a screen. Only the school list has
 * an error callback.
 */
package com.renvovel.student.modules.main.view;

import com.renvovel.student.base.IBaseView;
import com.renvovel.student.modules.main.vo.response.GetActivityOutsideDataListResponse;
import com.renvovel.student.modules.main.vo.response.GetActivitySchoolDataListResponse;

public interface GetActivitySchoolDataListView extends IBaseView {
    void getGetActivitySchoolDataListViewCallBack(GetActivitySchoolDataListResponse response);
    void getGetActivitySchoolDataListViewError();
    void getGetActivityOutsideDataListViewCallBack(GetActivityOutsideDataListResponse response);
}
