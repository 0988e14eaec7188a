/*
 * Contract for searching stored messages, either one-to-one or in a discussion. Results go to the
 * given Handler rather than to a listener or a return value.
 */
package com.renvovel.student.modules.im.model;

import android.os.Handler;

import com.renvovel.student.modules.im.vo.request.SearchDiscussionMessageRequest;
import com.renvovel.student.modules.im.vo.request.SearchMessageRequest;

public interface ISearchMessageModel {
	public void searchMessage(SearchMessageRequest request, Handler handler);
	public void searchDiscussionMessage(SearchDiscussionMessageRequest request, Handler handler);
}
