/*
 * Flat message record holding int cmd, code, from, disc_id, msgid and time, plus String content
 * and apns_msg and a list of Integers.
 */
package com.renvovel.student.modules.im.vo;

import java.util.List;

public class RemoveDiscussion {
    public int time;
    public int code;

    public int cmd;
    public int from;
    public String apns_msg;
    public int disc_id;
    public String content;
    public int msgid;
    public List<Integer> list;
}
