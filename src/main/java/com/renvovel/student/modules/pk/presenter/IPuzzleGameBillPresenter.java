/*
 * Contract for requesting the puzzle game bill from a request object.
 */
package com.renvovel.student.modules.pk.presenter;

import com.renvovel.student.modules.pk.vo.request.GetPuzzleGameBillRequest;

public interface IPuzzleGameBillPresenter {
    void getPuzzleGameBill(GetPuzzleGameBillRequest request);
}
