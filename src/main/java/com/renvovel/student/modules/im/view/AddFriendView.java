/*
 * Callbacks a view implements to receive an add-friend lookup result, or to learn that the lookup
 * failed.
 */
package com.renvovel.student.modules.im.view;

import com.renvovel.student.base.IBaseView;
import com.renvovel.student.modules.im.vo.GetAddFriendResponse;

public interface AddFriendView extends IBaseView {
    void getAddFriendList(GetAddFriendResponse getAddFriendResponse);

    void getAddFriendListError();
}
