package com.renvovel.student.modules.im.beans;

import com.lidroid.xutils.db.annotation.NoAutoIncrement;

/**
 * Count of unseen friend requests of one user (key: the uid), behind the new-friend red dot.
 */
public class HaveNewFriend {

    @NoAutoIncrement
    public String id;
    public int hasNewFriend;
}
