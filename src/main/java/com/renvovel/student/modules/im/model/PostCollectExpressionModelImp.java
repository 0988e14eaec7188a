/*
 * Passes a collected-expression request and its listener to the inherited post, not get, with
 * URLs.Collect_Expression as the address.
 */
package com.renvovel.student.modules.im.model;

import com.renvovel.student.base.BaseModel;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.common.net.URLs;
import com.renvovel.student.modules.im.vo.request.PostCollectExpressionRequest;

public class PostCollectExpressionModelImp extends BaseModel {
	public void postCollectExpression(PostCollectExpressionRequest request,TransactionListener listener) {
		post(URLs.Collect_Expression, request, listener);
	}

}
