package com.renvovel.student.modules.im.presenter;

import com.renvovel.student.modules.im.vo.GetFriendRequest;

/**
 * Declares the single call for requesting the friend list with a GetFriendRequest.
 */
public interface GetFriendListPresenter {
    void getFriendList(GetFriendRequest getFriendRequest);
}
