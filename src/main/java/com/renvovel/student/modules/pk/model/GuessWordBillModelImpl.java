/*
 * Implements IGuessWordBillModel: getGuessWordBill passes its request and listener unchanged to
 * BaseModel's get helper with URLs.guessWordBill, so callers can hold the interface type.
 */
package com.renvovel.student.modules.pk.model;

import com.renvovel.student.base.BaseModel;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.common.net.URLs;
import com.renvovel.student.modules.pk.vo.request.GetGuessWordBillRequest;

public class GuessWordBillModelImpl extends BaseModel implements IGuessWordBillModel{


	@Override
	public void getGuessWordBill(GetGuessWordBillRequest request, TransactionListener listener) {
		get(URLs.guessWordBill, request, listener);
	}

}
