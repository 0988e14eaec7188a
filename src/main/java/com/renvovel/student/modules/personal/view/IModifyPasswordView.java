/*
 * Single callback through which a screen receives the ModifyPasswordResponse after asking to
 * change a password.
 */
package com.renvovel.student.modules.personal.view;

import com.renvovel.student.base.IBaseView;
import com.renvovel.student.modules.personal.vo.response.ModifyPasswordResponse;

public interface IModifyPasswordView extends IBaseView {

    /**
     * 修改回调
     */
    void modifyCallback(ModifyPasswordResponse response);

}
