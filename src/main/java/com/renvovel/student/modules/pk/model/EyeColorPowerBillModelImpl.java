/*
 * Implements IEyeColorPowerBillModel by passing the request and listener straight to the inherited
 * get helper with URLs.eyeColorPowerBill, so callers can depend on the interface instead of this
 * class.
 */
package com.renvovel.student.modules.pk.model;

import com.renvovel.student.base.BaseModel;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.common.net.URLs;
import com.renvovel.student.modules.pk.vo.request.GetEyeColorPowerBillRequest;

public class EyeColorPowerBillModelImpl extends BaseModel implements IEyeColorPowerBillModel {

	@Override
	public void getEyeColorPowerBill(GetEyeColorPowerBillRequest request, TransactionListener listener) {
		get(URLs.eyeColorPowerBill, request, listener);
	}
    
    
}
