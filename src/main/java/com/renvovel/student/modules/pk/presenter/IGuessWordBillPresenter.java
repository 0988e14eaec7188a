/*
 * Contract for loading the guess-word bill, implemented by GuessWordBillPresenterImpl.
 */
package com.renvovel.student.modules.pk.presenter;

import com.renvovel.student.modules.pk.vo.request.GetGuessWordBillRequest;

public interface IGuessWordBillPresenter {
    void getGuessWordBill(GetGuessWordBillRequest request);
}
