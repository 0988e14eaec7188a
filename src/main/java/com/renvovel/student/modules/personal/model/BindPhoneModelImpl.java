/*
 * Sends a phone-binding request by POST to a URL the caller supplies. The given view goes to
 * BaseModel, and the outcome goes to the listener.
 */
package com.renvovel.student.modules.personal.model;

import com.renvovel.student.base.BaseModel;
import com.renvovel.student.base.IBaseView;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.personal.vo.request.BindPhoneRequest;

public class BindPhoneModelImpl extends BaseModel {

	public BindPhoneModelImpl(IBaseView baseView) {
		super(baseView);
	}

	public void bindPhone(String url, BindPhoneRequest bindPhoneRequest,
			TransactionListener listener) {
		post(url, bindPhoneRequest, listener);
	}
}
