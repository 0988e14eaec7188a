/*
 * Contract for three discussion-management calls: creating or configuring a discussion, adding
 * members and removing members. Each call takes a typed request and gives the caller's
 * TransactionListener to the implementation.
 */
package com.renvovel.student.modules.im.model;

import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.im.vo.request.AddDiscussionUserRequest;
import com.renvovel.student.modules.im.vo.request.DeleteAndExitDisRequest;
import com.renvovel.student.modules.im.vo.request.DiscussionRequest;

public interface ICreateOrSetDiscussionModel {
	public void createOrSetDiscussion(DiscussionRequest request, TransactionListener listener);
	public void addDiscussionUser(AddDiscussionUserRequest request, TransactionListener listener);
	public void deleteDisMembers(DeleteAndExitDisRequest request, TransactionListener listener);
}
