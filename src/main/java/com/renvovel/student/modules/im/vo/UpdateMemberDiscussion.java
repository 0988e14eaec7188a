/*
 * Same flat layout as RemoveDiscussion, except that its list holds Strings rather than Integers
 * and there is no apns_msg.
 */
package com.renvovel.student.modules.im.vo;

import java.util.List;

public class UpdateMemberDiscussion {

    public int cmd;
    public int msgid;
    public int from;
    public int disc_id;
    public String content;
    public int code;
    public int time;
    public List<String> list;
}
