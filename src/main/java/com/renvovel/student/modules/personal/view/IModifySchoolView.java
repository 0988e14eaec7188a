/*
 * Single callback that delivers the school data response once loading finishes.
 */
package com.renvovel.student.modules.personal.view;

import com.renvovel.student.base.IBaseView;
import com.renvovel.student.modules.personal.vo.response.SchoolResponse;

public interface IModifySchoolView extends IBaseView {

    /**
     * 学校信息加载回调
     */
    void loadSchoolCallback(SchoolResponse response);

}
