/*
 * Contract for starting PK master matching; it takes only a listener, no request.
 */
package com.renvovel.student.modules.pk.model;

import com.renvovel.student.common.net.TransactionListener;

public interface IPkMasterMatchModel {
    void pkMasterMatchGame(TransactionListener listener);
}
