/*
 * View contract that receives a PlayWordGameResponse; it declares no error callback.
 */
package com.renvovel.student.modules.pk.view;

import com.renvovel.student.base.IBaseView;
import com.renvovel.student.modules.pk.vo.response.PlayWordGameResponse;

public interface IPlayWordGameView extends IBaseView {
    void playWordGameCallback(PlayWordGameResponse response);
}
