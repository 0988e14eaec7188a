/*
 * Contract for fetching the puzzle game bill from a GetPuzzleGameBillRequest, passing a
 * TransactionListener alongside.
 */
package com.renvovel.student.modules.pk.model;

import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.pk.vo.request.GetPuzzleGameBillRequest;

public interface IPuzzleGameBillModel {
    void getPuzzleGameBill(GetPuzzleGameBillRequest request, TransactionListener listener);
}
