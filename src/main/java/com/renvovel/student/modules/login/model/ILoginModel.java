/*
 * Declares fetching and checking of a Yzm code; LoginModelImpl and PLoginModelImpl implement it
 * against different URL sets.
 */
package com.renvovel.student.modules.login.model;

import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.login.vo.request.CheckYzmRequest;
import com.renvovel.student.modules.login.vo.request.GetYzmRequest;

public interface ILoginModel {
    void getYzm(GetYzmRequest request, TransactionListener listener);

    void check(CheckYzmRequest request, TransactionListener listener);
}
