/*
 * View contract for PK master matching: a PkMasterMatchResponse on success, or an error call.
 */
package com.renvovel.student.modules.pk.view;

import com.renvovel.student.base.IBaseView;
import com.renvovel.student.modules.pk.vo.PkMasterMatchResponse;

public interface PkMasterMatchView extends IBaseView {
    void pkMasterMatchGameCallback(PkMasterMatchResponse response);

    void pkMasterMatchGameError();
}
