/*
 * Contract where getYzm takes a GetYzmRequest and check a CheckYzmRequest; LoginPresenterImpl and
 * PLoginPresenterImpl implement it.
 */
package com.renvovel.student.modules.login.presenter;

import com.renvovel.student.modules.login.vo.request.CheckYzmRequest;
import com.renvovel.student.modules.login.vo.request.GetYzmRequest;

public interface ILoginPresenter {

    void getYzm(GetYzmRequest request);

    void check(CheckYzmRequest request);
}
