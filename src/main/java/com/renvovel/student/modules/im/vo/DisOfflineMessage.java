/*
 * Holds a cmd value and a list of offline message entries; every field of an entry is an int
 * except content.
 */
package com.renvovel.student.modules.im.vo;

import java.util.List;

public class DisOfflineMessage {

    public int cmd;
    public List<OfflinemsgBean> offlinemsg;

    public static class OfflinemsgBean {

        public int from;
        public int code;
        public String content;
        public int msgid;
        public int create_time;
        public int disc_id;
    }
}
