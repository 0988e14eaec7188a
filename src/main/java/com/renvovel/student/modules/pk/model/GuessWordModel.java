/*
 * Contract for fetching a guess-word list from a GetAnswerOptionRequest; GuessWordModelImp
 * implements it.
 */
package com.renvovel.student.modules.pk.model;

import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.pk.vo.GetAnswerOptionRequest;

public interface GuessWordModel {
    void getGuessWorkList(GetAnswerOptionRequest getAnswerOptionRequest, TransactionListener listener);
}
