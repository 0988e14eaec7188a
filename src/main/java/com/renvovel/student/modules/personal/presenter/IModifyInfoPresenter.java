/*
 * Declares one profile-modify call that takes a ModifyInfo and returns nothing.
 */
package com.renvovel.student.modules.personal.presenter;

import com.renvovel.student.modules.personal.vo.request.ModifyInfo;

public interface IModifyInfoPresenter {

    void modify(ModifyInfo modifyInfo);

}
