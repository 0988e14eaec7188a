/*
 * Contract for starting a word game from a PlayWordGameRequest; GuessWordTreeModelImpl implements
 * it with URLs.PLAY_WORD_GAME.
 */
package com.renvovel.student.modules.pk.model;

import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.pk.vo.request.PlayWordGameRequest;

public interface IGuessWordTreeModel {
    void playWordGame(PlayWordGameRequest request,  TransactionListener listener);
}
