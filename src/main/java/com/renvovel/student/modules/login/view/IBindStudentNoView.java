/*
 * Single callback through which a screen receives the server response to binding a student number.
 */
package com.renvovel.student.modules.login.view;

import com.renvovel.student.base.IBaseView;
import com.renvovel.student.modules.login.vo.response.CompatibleStudentNoResponse;

public interface IBindStudentNoView extends IBaseView {
    /**
     * 绑定学号
     */
    void bindStudentNoCallBack(CompatibleStudentNoResponse response);
}
