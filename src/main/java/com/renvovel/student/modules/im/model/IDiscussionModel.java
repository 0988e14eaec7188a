/*
 * Contract for fetching the discussion list, with the request paired with a TransactionListener
 * for the outcome.
 */
package com.renvovel.student.modules.im.model;

import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.im.vo.request.GetDiscusstionListRequest;

public interface IDiscussionModel {
	public void getDiscusstionList(GetDiscusstionListRequest request, TransactionListener listener);
}
