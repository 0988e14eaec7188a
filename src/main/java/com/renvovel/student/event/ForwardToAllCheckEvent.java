/*
 * Pairs a friend bean with a checked flag; the constructor takes the bean first, the reverse of
 * ForwardCheckEvent's argument order.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;
import com.renvovel.student.modules.im.beans.FriendsBean;

public class ForwardToAllCheckEvent extends BaseEvent {
    public boolean isChecked;
    public FriendsBean friendsBean;

    public ForwardToAllCheckEvent(FriendsBean friendsBean,boolean isChecked) {
        this.isChecked = isChecked;
        this.friendsBean = friendsBean;
    }
}
