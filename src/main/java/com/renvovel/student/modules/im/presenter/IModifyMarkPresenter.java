/*
 * Declares the single call for changing a mark through a ModifyMarkRequest.
 */
package com.renvovel.student.modules.im.presenter;

import com.renvovel.student.modules.im.vo.request.ModifyMarkRequest;

public interface IModifyMarkPresenter {
    void modifyMark(ModifyMarkRequest modifyMarkRequest);
}
