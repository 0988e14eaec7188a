package com.renvovel.student.modules.personal.model;

import com.renvovel.student.base.BaseModel;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.common.net.URLs;
import com.renvovel.student.modules.personal.vo.request.FeedbackRequest;

/**
 * Sends feedback through IFeedbackModel as a GET to URLs.FEEDBACK. The request object and listener
 * go straight to BaseModel.get.
 */
public class FeedbackModelImpl extends BaseModel implements IFeedbackModel{

	@Override
	public void submitFeedback(FeedbackRequest request,
			TransactionListener listener) {
		get(URLs.FEEDBACK, request, listener);
	}

}
