/*
 * Plain data holder pairing one discussion's fields with a list of users, exposed as public
 * snake_case fields with no accessors.
 */
package com.renvovel.student.modules.im.vo;

import java.util.List;

public class AddDisMemberBean {

    public DiscussionBean discussion;
    public List<UserBean> user;

    public static class DiscussionBean {

        public String topic;
        public String is_open;
        public String is_classroom;
        public String create_time;
        public String update_time;
        public String uid;
        public String id;
        public String head;
        public String del;
        /**
         * classroom_id is an int, while every other discussion field here is a String, including
         * id and size.
         */
        public int classroom_id;
        public String size;
    }

    public static class UserBean {

        public String uid;
        public String head_img;
        public String name;
        public String sex;
    }
}
