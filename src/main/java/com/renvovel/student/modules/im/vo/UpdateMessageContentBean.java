/*
 * Pairs a discussion id with one user's markname and uid, each held in its own nested class.
 */
package com.renvovel.student.modules.im.vo;

public class UpdateMessageContentBean {

    public DiscussionBean discussion;
    public UserBean user;

    public static class DiscussionBean {

        public int id;
    }

    public static class UserBean {

        public String markname;
        public int uid;
    }
}
