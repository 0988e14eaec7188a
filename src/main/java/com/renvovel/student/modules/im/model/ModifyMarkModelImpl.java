/*
 * Implements IModifyMarkModel by handing the request and listener to BaseModel's get, with
 * URLs.SETFRIENDMARKNAME as the address.
 */
package com.renvovel.student.modules.im.model;

import com.renvovel.student.base.BaseModel;
import com.renvovel.student.base.IBaseView;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.common.net.URLs;
import com.renvovel.student.modules.im.vo.request.ModifyMarkRequest;

public class ModifyMarkModelImpl extends BaseModel implements IModifyMarkModel {

	/**
	 * Unlike the other models in this package, this one is built with a view, which goes straight
	 * to the BaseModel constructor.
	 */
	public ModifyMarkModelImpl(IBaseView mIBaseView) {
		super(mIBaseView);
	}

	@Override
	public void modifyMark(ModifyMarkRequest request,TransactionListener listener) {
		get(URLs.SETFRIENDMARKNAME, request, listener);
	}

}
