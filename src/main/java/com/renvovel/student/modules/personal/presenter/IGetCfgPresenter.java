/*
 * Declares one configuration fetch; it returns nothing, so callers don't get the result from this
 * call.
 */
package com.renvovel.student.modules.personal.presenter;

import com.renvovel.student.modules.personal.vo.request.GetCfgRequest;

public interface IGetCfgPresenter {
    void getCfg(GetCfgRequest request);
}
