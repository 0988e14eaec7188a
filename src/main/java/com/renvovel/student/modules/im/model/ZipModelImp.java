/*
 * Forwards a ZipRequest and its listener to the inherited get with URLs.ZIPPADAGR as the address.
 */
package com.renvovel.student.modules.im.model;

import com.renvovel.student.base.BaseModel;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.common.net.URLs;
import com.renvovel.student.modules.im.vo.request.ZipRequest;

public class ZipModelImp extends BaseModel {
	public void getZip(ZipRequest request,TransactionListener listener) {
		get(URLs.ZIPPADAGR, request, listener);
	}

}
