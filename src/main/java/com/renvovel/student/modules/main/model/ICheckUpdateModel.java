/*
 * Contract for checking updates against a URL the caller supplies, reporting through a listener.
 */
package com.renvovel.student.modules.main.model;

import com.renvovel.student.common.net.TransactionListener;

public interface ICheckUpdateModel {
    void checkUpdate(String url,TransactionListener transactionListener);

}
