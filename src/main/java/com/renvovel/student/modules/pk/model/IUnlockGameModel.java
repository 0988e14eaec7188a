/*
 * Contract for unlocking a game described by a GetUnlockGameRequest, with a TransactionListener
 * passed alongside.
 */
package com.renvovel.student.modules.pk.model;

import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.pk.vo.request.GetUnlockGameRequest;

public interface IUnlockGameModel {
    void unlockGame(GetUnlockGameRequest request, TransactionListener listener);
}
