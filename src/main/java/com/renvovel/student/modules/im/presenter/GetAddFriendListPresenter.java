/*
 * Declares the one call for requesting the add-friend list with a GetAddFriendRequest.
 */
package com.renvovel.student.modules.im.presenter;

import com.renvovel.student.modules.im.vo.GetAddFriendRequest;

public interface GetAddFriendListPresenter {
    void getAddFriendList(GetAddFriendRequest getAddFriendRequest);
}
