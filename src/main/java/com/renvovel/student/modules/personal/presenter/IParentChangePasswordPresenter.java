/*
 * Declares one parent password-change call. It returns nothing, so results are reported elsewhere.
 */
package com.renvovel.student.modules.personal.presenter;

import com.renvovel.student.modules.personal.request.ParentChangePasswordRequest;

public interface IParentChangePasswordPresenter {
    void parentChangePassword(ParentChangePasswordRequest request);
}
