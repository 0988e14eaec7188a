/*
 * Contract for sending a password change request. The listener gets the outcome, and
 * ModifyModelImpl sends the request by GET.
 */
package com.renvovel.student.modules.personal.model;

import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.personal.vo.request.ModifyPasswordRequest;

public interface IModifyModel {
	public void modify(ModifyPasswordRequest modifyPasswordRequest, TransactionListener listener);
}
