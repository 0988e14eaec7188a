/*
 * Single callback handing a view a list of discussion member beans; no separate failure callback
 * is declared in this interface.
 */
package com.renvovel.student.modules.im.view;

import com.renvovel.student.base.IBaseView;
import com.renvovel.student.modules.im.beans.DiscussionMemberBean;

import java.util.List;

public interface IAllDisMemberView extends IBaseView{
    /**
     * 加载讨论组成员的回调
     * @param discussionMemberBeen discussionMemberBeen
     */
    void loadDisMemberByTextCallback(List<DiscussionMemberBean> discussionMemberBeen);
}
