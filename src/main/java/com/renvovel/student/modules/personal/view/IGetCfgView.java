/*
 * Single callback that delivers the configuration response to the screen that asked for it.
 */
package com.renvovel.student.modules.personal.view;

import com.renvovel.student.base.IBaseView;
import com.renvovel.student.modules.personal.vo.response.GetCfgResponse;

public interface IGetCfgView extends IBaseView {

    /**
     * 获取配置回调
     */
    void getCfgCallback(GetCfgResponse response);
}
