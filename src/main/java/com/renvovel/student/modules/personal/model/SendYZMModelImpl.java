/*
 * Sends a mobile message request by GET to a URL the caller supplies, so one class serves any
 * address. The given view goes to BaseModel, and results go to the listener.
 */
package com.renvovel.student.modules.personal.model;

import com.renvovel.student.base.BaseModel;
import com.renvovel.student.base.IBaseView;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.personal.vo.request.MobileSendMessageRequest;

public class SendYZMModelImpl extends BaseModel {

	public SendYZMModelImpl(IBaseView baseView) {
		super(baseView);
	}

	public void sendYZM(String url,
			MobileSendMessageRequest mobileSendMessageRequest,
			TransactionListener listener) {
		get(url, mobileSendMessageRequest, listener);
	}
}
