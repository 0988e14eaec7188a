/*
 * Carries out the account actions in settings. Logout posts its request to URLs.LOGOUT, and
 * deregistration sends its request by GET to URLs.UNSUBSCRIBE. Each reports through the caller's
 * listener.
 */
package com.renvovel.student.modules.personal.model;

import com.renvovel.student.base.BaseModel;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.common.net.URLs;
import com.renvovel.student.modules.personal.vo.request.LogoutRequest;
import com.renvovel.student.modules.personal.vo.request.UnsubscribeRequest;

public class SettingsModelImpl extends BaseModel implements ISettingsModel {

	@Override
	public void logout(LogoutRequest logoutRequest,
			TransactionListener listener) {
		// Logout is the only call in this class sent by POST; unsubscribe below uses GET.
		post(URLs.LOGOUT, logoutRequest, listener);
	}

	@Override
	public void unsubscribe(UnsubscribeRequest unsubscribeRequest,
			TransactionListener listener) {
		get(URLs.UNSUBSCRIBE, unsubscribeRequest, listener);
	}

}
