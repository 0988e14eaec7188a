/*
 * Declares creating or setting a discussion, adding users to it, and removing members. Removing
 * members reuses DeleteAndExitDisRequest as its request type.
 */
package com.renvovel.student.modules.im.presenter;

import com.renvovel.student.modules.im.vo.request.AddDiscussionUserRequest;
import com.renvovel.student.modules.im.vo.request.DeleteAndExitDisRequest;
import com.renvovel.student.modules.im.vo.request.DiscussionRequest;

public interface ICreateOrSetDiscussionPresenter {
    void createOrSetDiscussion(DiscussionRequest discussionRequest);

    void addDiscussionUser(AddDiscussionUserRequest addDiscussionUserRequest);

    void deleteDisMembers(DeleteAndExitDisRequest deleteAndExitDisRequest);
}
