/*
 * Starts a PK master game against a robot. Like matching, it sends no request object, only
 * URLs.startGameWithRobot and the listener, to the inherited get.
 */
package com.renvovel.student.modules.pk.model;

import com.renvovel.student.base.BaseModel;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.common.net.URLs;

public class PkMasterWithRobotModelImpl extends BaseModel implements IPkMasterWithRobotModel {
    @Override
    public void pkMasterWithRobotGame(TransactionListener transactionListener) {
        get(URLs.startGameWithRobot, transactionListener);
    }
}
