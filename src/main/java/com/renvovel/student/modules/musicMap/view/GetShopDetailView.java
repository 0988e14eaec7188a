/*
 * Two success/error callback pairs for a shop screen, one for the shop's details and one for its
 * course list, each success receiving its parsed response.
 */
package com.renvovel.student.modules.musicMap.view;

import com.renvovel.student.base.IBaseView;
import com.renvovel.student.modules.musicMap.vo.GetShopCourseResponse;
import com.renvovel.student.modules.musicMap.vo.GetShopDetailResponse;

public interface GetShopDetailView extends IBaseView {

    void getShopDetailCallBack(GetShopDetailResponse response);

    void getShopDetailError();

    void getShopCourseCallBack(GetShopCourseResponse response);

    void getShopCourseError();

}
