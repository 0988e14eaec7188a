/*
 * Single callback through which a screen receives the response to an info modification request.
 */
package com.renvovel.student.modules.personal.view;

import com.renvovel.student.base.IBaseView;
import com.renvovel.student.modules.personal.vo.response.ModifyInfoResponse;

public interface IModifyInfoView extends IBaseView {

    /**
     * 修改回调
     */
    void modifyCallback(ModifyInfoResponse response);

}
