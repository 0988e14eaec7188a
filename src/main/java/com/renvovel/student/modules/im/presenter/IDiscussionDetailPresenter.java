/*
 * DiscussionDetailPresenterImpl implements this contract. It covers loading members, both in a
 * returning form and in a void form that delivers through a handler, and loading a discussion by
 * string id. It also covers fetching the detail over the network, saving or updating the
 * discussion and its members, and deleting and leaving the discussion.
 */
package com.renvovel.student.modules.im.presenter;

import com.renvovel.student.modules.im.beans.DiscussionBean;
import com.renvovel.student.modules.im.beans.DiscussionMemberBean;
import com.renvovel.student.modules.im.vo.request.DeleteAndExitDisRequest;
import com.renvovel.student.modules.im.vo.request.GetDiscussionDetailRequest;

import java.util.List;

public interface IDiscussionDetailPresenter {
    List<DiscussionMemberBean> loadDisMemberById(int isFirstInTime);

    void loadDisMember(int disId, int isFirstInTime,boolean isStartPage,boolean isUpData);

    List<DiscussionMemberBean> loadDisMemberSync(int disId);

    DiscussionBean loadDisById(String disId);

    void getDiscussionDetail(GetDiscussionDetailRequest getDiscussionDetailRequest);

    void saveOrUpdateDiscussionBean(DiscussionBean loadDisById);

    void saveOrUpdateDisMembers(List<DiscussionMemberBean> members);

    void deleteAndExitDis(DeleteAndExitDisRequest deleteAndExitDisRequest);
}
