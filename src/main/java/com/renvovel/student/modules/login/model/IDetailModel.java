/*
 * Declares the two registration calls, one per request type, each reporting through a
 * TransactionListener; DetailModelImpl implements both.
 */
package com.renvovel.student.modules.login.model;

import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.login.vo.request.PRegistRequest;
import com.renvovel.student.modules.login.vo.request.RegistRequest;

public interface IDetailModel {
    void done(RegistRequest request, TransactionListener listener);

    void doneP(PRegistRequest request, TransactionListener listener);
}
