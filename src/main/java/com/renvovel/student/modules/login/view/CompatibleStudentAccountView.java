/*
 * Callback contract a screen implements to get the result of the student-account compatibility
 * call: a response on success, or an error signal carrying no details.
 */
package com.renvovel.student.modules.login.view;

import com.renvovel.student.base.IBaseView;
import com.renvovel.student.modules.login.vo.response.CompatibleStudentAccountResponse;

public interface CompatibleStudentAccountView extends IBaseView {
    /**
     * 兼容学生账号
     */
    void compatibleStudentAccount(CompatibleStudentAccountResponse response);

    /**
     * 兼容失败
     */
    void compatibleStudentAccountError();
}
