/*
 * Contract for sending messages. Plain and discussion messages travel as request objects. An image
 * travels as a File, with a ProgressListener for upload progress and an opaque tag passed along.
 */
package com.renvovel.student.modules.im.model;

import cn.edu.zafu.coreprogress.listener.ProgressListener;

import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.im.vo.request.SendGMessageRequest;
import com.renvovel.student.modules.im.vo.request.SendMessageRequest;

import java.io.File;

public interface ISendMessageModel {
	public void sendMessage(SendMessageRequest request, TransactionListener listener);
	public void sendGMessage(SendGMessageRequest request, TransactionListener listener);
	public void sendImageMessage(File file, Object tag, ProgressListener progressListener, TransactionListener listener);
}
