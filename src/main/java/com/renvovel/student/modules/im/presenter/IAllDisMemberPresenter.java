/*
 * Declares loading all members of a discussion by id, with the list returned directly, and a void
 * lookup by text.
 */
package com.renvovel.student.modules.im.presenter;

import com.renvovel.student.modules.im.beans.DiscussionMemberBean;

import java.util.List;

public interface IAllDisMemberPresenter {

    List<DiscussionMemberBean> loadAllDisMember(int disId);

    void loadDisMemberByText(int disId, String text);
}
