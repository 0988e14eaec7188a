/*
 * Callbacks a view implements for discussion membership changes: creating a discussion, adding
 * users and deleting members each report back with their own response type.
 */
package com.renvovel.student.modules.im.view;

import com.renvovel.student.base.IBaseView;
import com.renvovel.student.modules.im.vo.response.AddDiscussionUserResponse;
import com.renvovel.student.modules.im.vo.response.DeleteAndExitDisResponse;
import com.renvovel.student.modules.im.vo.response.DiscussionResponse;

public interface ICreateDiscussionView extends IBaseView{
    /**
     * @param discussionResponse discussionResponse
     */
    void createDiscussionCallback(DiscussionResponse discussionResponse);

    /**
     * Receives the response after users are added to a discussion.
     */
    void addDiscussionUserCallback(AddDiscussionUserResponse discussionResponse);
    /**
     * @param deleteAndExitDisResponse response
     */
    void deleteDisMembersCallback(DeleteAndExitDisResponse deleteAndExitDisResponse);
}
