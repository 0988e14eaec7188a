/*
 * Sends a CompatibleStudentAccountRequest as a GET to URLs.compatibleStudentAccount through
 * BaseModel.get, handing the caller's listener along. No constructor is declared, so BaseModel's
 * no-argument one is used.
 */
package com.renvovel.student.modules.login.model;

import com.renvovel.student.base.BaseModel;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.common.net.URLs;
import com.renvovel.student.modules.login.vo.request.CompatibleStudentAccountRequest;

public class CompatibleStudentAccountModelImpl extends BaseModel {

    public void compatibleStudentAccount(CompatibleStudentAccountRequest request, TransactionListener listener) {
        get(URLs.compatibleStudentAccount, request, listener);
    }

}
