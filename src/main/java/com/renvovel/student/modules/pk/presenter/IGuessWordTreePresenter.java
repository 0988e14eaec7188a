/*
 * Contract for playing a word-game round, implemented by GuessWordTreePresenterImpl.
 */
package com.renvovel.student.modules.pk.presenter;

import com.renvovel.student.modules.pk.vo.request.PlayWordGameRequest;

public interface IGuessWordTreePresenter {
    void playWOrdGame(PlayWordGameRequest request);
}
