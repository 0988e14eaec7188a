/*
 * Event that carries a FriendsBean and an updateType that says which attribute of that friend
 * changed.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;
import com.renvovel.student.modules.im.beans.FriendsBean;

public class UpdateFriendDesEvent extends BaseEvent {
    public static final int HEAD = 1;//头像
    public static final int NAME = 2;//名字
    public static final int SEX = 3;//性别

    public FriendsBean mFriendsBean;
    /**
     * Expected to be HEAD, NAME or SEX, but the constructor accepts any int without checking it.
     */
    public int updateType;

    public UpdateFriendDesEvent(FriendsBean mFriendsBean, int updateType) {
        this.mFriendsBean = mFriendsBean;
        this.updateType = updateType;
    }
}
