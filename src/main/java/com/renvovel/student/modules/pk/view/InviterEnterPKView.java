/*
 * View contract for an inviter entering PK: an InviterEnterPKResponse on success, or an error
 * call.
 */
package com.renvovel.student.modules.pk.view;

import com.renvovel.student.base.IBaseView;
import com.renvovel.student.modules.pk.vo.response.InviterEnterPKResponse;

public interface InviterEnterPKView extends IBaseView{
    void inviterEnterPKCallback(InviterEnterPKResponse response);

    void inviterEnterPKError();
}
