/*
 * Callbacks delivering the friend-list response to a view, with a separate no-argument callback
 * for failure.
 */
package com.renvovel.student.modules.im.view;

import com.renvovel.student.base.IBaseView;
import com.renvovel.student.modules.im.vo.GetFriendResponse;

public interface FriendView extends IBaseView {
    void getFriendListCallBack(GetFriendResponse getFriendResponse);

    void getFriendListError();

}
