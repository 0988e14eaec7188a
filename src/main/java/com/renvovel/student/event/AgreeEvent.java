/*
 * Carries a NewFriendBean, the accept-or-reject flag and a fromType code, all set once by the
 * single constructor, with no checks.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;
import com.renvovel.student.modules.im.beans.NewFriendBean;

public class AgreeEvent extends BaseEvent {
    public NewFriendBean newFriendBean;
    public boolean isAgree;//同意还是拒绝
    public int fromType;
    public AgreeEvent(NewFriendBean newFriendBean, boolean isAgree, int fromType){
        this.newFriendBean=newFriendBean;
        this.isAgree=isAgree;
        this.fromType=fromType;
    }

}
