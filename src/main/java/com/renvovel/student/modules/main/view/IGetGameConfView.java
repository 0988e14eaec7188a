package com.renvovel.student.modules.main.view;

import com.renvovel.student.base.IBaseView;
import com.renvovel.student.modules.main.beans.GoldPowerConfBean;

/**
 * Callbacks that give a screen the game config as a GoldPowerConfBean, or report an error.
 */
public interface IGetGameConfView extends IBaseView {
    void getGameConfViewCallBack(GoldPowerConfBean response);
    void getGameConfViewError();
}
