package com.renvovel.student.modules.im.presenter;

import com.renvovel.student.modules.im.vo.request.GetFriendStateRequest;

/**
 * Declares the single call for requesting friend states with a GetFriendStateRequest.
 */
public interface GetFriendStateListPresenter {
    void getFriendStateList(GetFriendStateRequest getFriendStateRequest);
}
