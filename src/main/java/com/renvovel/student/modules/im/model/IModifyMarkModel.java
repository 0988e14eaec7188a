/*
 * Contract for changing a friend's mark name; ModifyMarkModelImpl fulfils it with one inherited
 * get call.
 */
package com.renvovel.student.modules.im.model;

import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.im.vo.request.ModifyMarkRequest;

public interface IModifyMarkModel {
	public void modifyMark(ModifyMarkRequest request, TransactionListener listener);
}
