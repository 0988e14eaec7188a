/*
 * Contract for two account actions in settings: logging out and deregistering the current account.
 * Each action takes its own request type and answers through a TransactionListener.
 * SettingsModelImpl sends the logout by POST and the deregistration by GET.
 */
package com.renvovel.student.modules.personal.model;

import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.personal.vo.request.LogoutRequest;
import com.renvovel.student.modules.personal.vo.request.UnsubscribeRequest;

public interface ISettingsModel {
	
	/**
	 * 退出当前账号
	 * @param logoutRequest
	 * @param listener
	 */
	public void logout(LogoutRequest logoutRequest, 
			TransactionListener listener);
	
	/**
	 * 注销当前账号
	 * @param unsubscribeRequest
	 * @param listener
	 */
	public void unsubscribe(UnsubscribeRequest unsubscribeRequest,
			TransactionListener listener);

}
