/*
 * Declares two message searches: one takes a SearchMessageRequest, and the discussion search takes
 * a SearchDiscussionMessageRequest.
 */
package com.renvovel.student.modules.im.presenter;

import com.renvovel.student.modules.im.vo.request.SearchDiscussionMessageRequest;
import com.renvovel.student.modules.im.vo.request.SearchMessageRequest;

public interface ISearchMessagePresenter {
    void searchMessage(SearchMessageRequest searchMessageRequest);

    void searchDiscussionMessage(SearchDiscussionMessageRequest searchDiscussionMessageRequest);
}
