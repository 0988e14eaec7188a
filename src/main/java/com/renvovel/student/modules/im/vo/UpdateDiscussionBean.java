/*
 * Wraps a single discussion's topic, id, is_open, is_classroom, update_time and classroom_id; all
 * of them are ints except topic.
 */
package com.renvovel.student.modules.im.vo;

public class UpdateDiscussionBean {

    public DiscussionBean discussion;

    public static class DiscussionBean {

        public String topic;
        public int id;
        public int is_open;
        public int is_classroom;
        public int update_time;
        public int classroom_id;
    }
}
