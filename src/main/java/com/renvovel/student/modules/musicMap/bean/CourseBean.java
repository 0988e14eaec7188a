/*
 * Holds one music shop's course list as read from a server reply. The outer object wraps a list
 * with one ListBean per course, and each course carries its ids, subject name, hour count, lesson
 * length and mode numbers. Getters return the stored lists themselves.
 */
package com.renvovel.student.modules.musicMap.bean;

import java.util.List;

/**
 * 琴行的课程列表
 */
public class CourseBean {

    /**
     * Stays null when nothing filled it, so a loop over getList() needs a null check first.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * 一门课程：class_mode 为上课方式的编号（从 1 开始，对应 G.class_mode_des），duration 为每课时的分钟数
     */
    public static class ListBean {
        private String _id;
        private String shop_id;
        private String subject_name;
        private int class_hour;
        private int duration;
        private List<Integer> class_mode;

        public String get_id() {
            return _id;
        }

        public String getShop_id() {
            return shop_id;
        }

        public String getSubject_name() {
            return subject_name;
        }

        public int getClass_hour() {
            return class_hour;
        }

        public int getDuration() {
            return duration;
        }

        public List<Integer> getClass_mode() {
            return class_mode;
        }
    }
}
