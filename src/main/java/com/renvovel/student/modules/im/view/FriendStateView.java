/*
 * Callbacks a view implements to receive a friend-state response, or a no-argument notice that
 * fetching it failed.
 */
package com.renvovel.student.modules.im.view;

import com.renvovel.student.base.IBaseView;
import com.renvovel.student.modules.im.vo.response.GetFriendStateResponse;

public interface FriendStateView extends IBaseView{
    void getFriendStateList(GetFriendStateResponse getFriendStateResponse);

    void getFriendStateListError();
}
