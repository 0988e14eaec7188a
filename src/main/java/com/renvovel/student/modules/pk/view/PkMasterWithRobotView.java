/*
 * Callback pair a view implements: success receives a PkMasterWithRobotResponse, while the error
 * method carries no detail.
 */
package com.renvovel.student.modules.pk.view;

import com.renvovel.student.base.IBaseView;
import com.renvovel.student.modules.pk.vo.PkMasterWithRobotResponse;

public interface PkMasterWithRobotView extends IBaseView {
    void pkMasterWithRobotCallback(PkMasterWithRobotResponse response);

    void pkMasterWithRobotError();
}
