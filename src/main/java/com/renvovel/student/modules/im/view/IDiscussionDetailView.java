/*
 * Callbacks for a discussion detail screen: a loaded member list, the detail response, and the
 * outcome of deleting and leaving the discussion.
 */
package com.renvovel.student.modules.im.view;

import com.renvovel.student.base.IBaseView;
import com.renvovel.student.modules.im.beans.DiscussionMemberBean;
import com.renvovel.student.modules.im.vo.response.DeleteAndExitDisResponse;
import com.renvovel.student.modules.im.vo.response.GetDiscussionDetailResponse;

import java.util.List;

public interface IDiscussionDetailView extends IBaseView {
    /**
     * 加载群成员的回调
     * @param discussionMemberBeanList discussionMemberBeanList
     */
    void loadDidMemberCallback(List<DiscussionMemberBean> discussionMemberBeanList);
    
    /**
     * @param discussionDetailResponse discussionDetailResponse
     */
    void getDiscussionDetailCallback(GetDiscussionDetailResponse discussionDetailResponse);

    /**
     * Receives the delete-and-exit response, the same response type ICreateDiscussionView uses
     * when members are deleted.
     */
    void deleteAndExitDis(DeleteAndExitDisResponse deleteAndExitDisResponse);
}
