/*
 * Contract for quitting a PK master game, described by a PkMasterQuitRequest, with a listener.
 */
package com.renvovel.student.modules.pk.model;

import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.pk.vo.PkMasterQuitRequest;

public interface IPkMasterQuitModel {
    void pkMasterQuitGame(PkMasterQuitRequest request, TransactionListener listener);
}
