/*
 * A FriendsBean plus a single isDisMember flag.
 */
package com.renvovel.student.modules.im.vo;

import com.renvovel.student.modules.im.beans.FriendsBean;

/**
 * select 2 discussion
 */

public class Select2DiscussionVo extends FriendsBean {
    public boolean isDisMember;
}
