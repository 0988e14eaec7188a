/*
 * Two callbacks a screen implements: getYzmCallback receives the response to requesting a Yzm, and
 * checkYzmCallback receives the response to checking one.
 */
package com.renvovel.student.modules.login.view;

import com.renvovel.student.base.IBaseView;
import com.renvovel.student.modules.login.vo.response.CheckYzmResponse;
import com.renvovel.student.modules.login.vo.response.GetYzmResponse;

public interface ILoginView extends IBaseView {
    void getYzmCallback(GetYzmResponse response);

    void checkYzmCallback(CheckYzmResponse response);
}
