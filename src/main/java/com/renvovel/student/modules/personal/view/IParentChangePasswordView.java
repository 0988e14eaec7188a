/*
 * Callbacks the parent change-password presenter calls: the parsed response on success, or an int
 * status on network failure, where ParentChangePasswordPresenterImpl always passes -2.
 */
package com.renvovel.student.modules.personal.view;

import com.renvovel.student.base.IBaseView;
import com.renvovel.student.modules.personal.response.ParentChangePasswordResponse;

public interface IParentChangePasswordView extends IBaseView {
    void getParentChangePasswordCallback(ParentChangePasswordResponse parentChangePasswordResponse);

    void getParentChangePasswordErrorCallback(int errorStatus);
}
