package com.renvovel.student.modules.personal.model;

import com.renvovel.student.base.BaseModel;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.common.net.URLs;
import com.renvovel.student.modules.personal.vo.request.ModifyPasswordRequest;

/**
 * Sends a password change request through IModifyModel as a GET to URLs.RESET_PASSWORD. The
 * request and listener pass unchanged to BaseModel.get.
 */
public class ModifyModelImpl extends BaseModel implements IModifyModel {

	@Override
	public void modify(ModifyPasswordRequest modifyPasswordRequest, TransactionListener listener) {
		get(URLs.RESET_PASSWORD, modifyPasswordRequest, listener);
	}

}
