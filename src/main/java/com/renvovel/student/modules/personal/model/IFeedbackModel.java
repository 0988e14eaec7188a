/*
 * Contract for sending feedback, with the outcome delivered through a TransactionListener.
 * FeedbackModelImpl sends it as a GET request.
 */
package com.renvovel.student.modules.personal.model;

import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.personal.vo.request.FeedbackRequest;

public interface IFeedbackModel {
	
	/**
	 * 发送意见反馈
	 * @param feedbackRequest
	 * @param listener
	 */
	public void submitFeedback(FeedbackRequest feedbackRequest, 
			TransactionListener listener);

}
