/*
 * Fetches a puzzle game bill by routing the GetPuzzleGameBillRequest to URLs.getPuzzleGameBill
 * through the inherited get. The reply is not parsed here and is handed to the caller's listener.
 */
package com.renvovel.student.modules.pk.model;

import com.renvovel.student.base.BaseModel;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.common.net.URLs;
import com.renvovel.student.modules.pk.vo.request.GetPuzzleGameBillRequest;

/**
 * 功能：益智游戏游戏账单
 */

public class PuzzleGameBillModelImpl extends BaseModel implements IPuzzleGameBillModel{


    @Override
    public void getPuzzleGameBill(GetPuzzleGameBillRequest getPuzzleGameBillRequest, TransactionListener transactionListener) {
        get(URLs.getPuzzleGameBill, getPuzzleGameBillRequest, transactionListener);
    }
}
