package com.renvovel.student.modules.main.view;

import com.renvovel.student.base.IBaseView;
import com.renvovel.student.modules.main.vo.response.GetResouceResponse;

/**
 * Callbacks that give a screen a resource response, or tell it that the request failed.
 */
public interface GetRescource extends IBaseView {
    void getRecourceCallBack(GetResouceResponse response);
    void getRecourceError();
}
