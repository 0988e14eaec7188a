/*
 * Contract for fetching the guess-word bill; GuessWordBillModelImpl implements it using the
 * URLs.guessWordBill endpoint.
 */
package com.renvovel.student.modules.pk.model;

import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.pk.vo.request.GetGuessWordBillRequest;

public interface IGuessWordBillModel {
    void getGuessWordBill(GetGuessWordBillRequest request, TransactionListener listener);
}
