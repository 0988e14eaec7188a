/*
 * Implements ISendMessageModel on BaseModel. One-to-one and discussion messages go through the
 * inherited post to URLs.SENDMESSAGE and URLs.SENDMSGTODISCUSSION. Images go through upload to
 * URLs.UPLOAD.
 */
package com.renvovel.student.modules.im.model;

import cn.edu.zafu.coreprogress.listener.ProgressListener;

import com.renvovel.student.base.BaseModel;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.common.net.URLs;
import com.renvovel.student.modules.im.vo.request.SendGMessageRequest;
import com.renvovel.student.modules.im.vo.request.SendMessageRequest;

import java.io.File;

public class SendMessageModelImpl extends BaseModel implements ISendMessageModel{

	@Override
	public void sendMessage(SendMessageRequest request, TransactionListener listener) {
		post(URLs.SENDMESSAGE, request, listener);
	}
	
	@Override
	public void sendGMessage(SendGMessageRequest request, TransactionListener listener) {
		post(URLs.SENDMSGTODISCUSSION, request, listener);
	}
	
	@Override
	public void sendImageMessage(File file, Object tag, ProgressListener progressListener, TransactionListener listener) {
		// upload takes the file and address first and the tag last, an order that differs from
		// this method's own parameters.
		upload(file, URLs.UPLOAD, progressListener, listener, tag);
	}

}
