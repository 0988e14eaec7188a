/*
 * Pairs a discussion summary (id, head, size, classroom_id) with a list of strings named exit.
 */
package com.renvovel.student.modules.im.vo;

import java.util.List;

public class ExitMessageContentBean {

    public DiscussionBean discussion;
    public List<String> exit;

    public static class DiscussionBean {

        public int id;
        public String head;
        public int size;
        public int classroom_id;
    }
}
