/*
 * Forwards a ReadSysMsgRequest and its listener to the inherited get with URLs.readSystemMsg; no
 * other work happens here.
 */
package com.renvovel.student.modules.im.model;

import com.renvovel.student.base.BaseModel;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.common.net.URLs;
import com.renvovel.student.modules.im.vo.request.ReadSysMsgRequest;

public class ReadSysMsgModelImp extends BaseModel {

	public void readSysMsg(ReadSysMsgRequest request,TransactionListener listener) {
		get(URLs.readSystemMsg, request, listener);
	}

}
