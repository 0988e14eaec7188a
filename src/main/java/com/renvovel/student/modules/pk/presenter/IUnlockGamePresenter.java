/*
 * Contract for unlocking a game described by a request object.
 */
package com.renvovel.student.modules.pk.presenter;

import com.renvovel.student.modules.pk.vo.request.GetUnlockGameRequest;

public interface IUnlockGamePresenter {
    void unlockGame(GetUnlockGameRequest request);
}
