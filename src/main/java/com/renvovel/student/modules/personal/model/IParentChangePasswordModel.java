/*
 * Contract for a parent-account password change. The implementation sends the request, and the
 * outcome comes back through the given TransactionListener.
 */
package com.renvovel.student.modules.personal.model;

import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.personal.request.ParentChangePasswordRequest;

public interface IParentChangePasswordModel {

	void parentChangePassword(ParentChangePasswordRequest parentChangePasswordRequest, TransactionListener listener);

}
