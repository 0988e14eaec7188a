/*
 * Single callback that hands a view the response after a mark name is changed; no failure callback
 * is declared here.
 */
package com.renvovel.student.modules.im.view;

import com.renvovel.student.base.IBaseView;
import com.renvovel.student.modules.im.vo.response.ModifyMarkResponse;

public interface IModifyMarkView extends IBaseView{
    /**
     * @param modifyMarkResponse response
     */
    void modifyMarkNameCallback(ModifyMarkResponse modifyMarkResponse);
}
