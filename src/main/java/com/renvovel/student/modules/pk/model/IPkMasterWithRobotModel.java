/*
 * Contract for starting a PK master game against a robot; listener only.
 */
package com.renvovel.student.modules.pk.model;

import com.renvovel.student.common.net.TransactionListener;

public interface IPkMasterWithRobotModel {
    void pkMasterWithRobotGame(TransactionListener listener);
}
