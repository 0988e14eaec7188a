/*
 * Declares one password-modify call that takes a ModifyPasswordRequest and returns nothing.
 */
package com.renvovel.student.modules.personal.presenter;

import com.renvovel.student.modules.personal.vo.request.ModifyPasswordRequest;

public interface IModifyPresenter {

    void modify(ModifyPasswordRequest request);

}
