/*
 * Holds one course's detail as read from a server reply. subject carries the hour count, lesson
 * length, HTML description and mode numbers. Only getters exist, so values stay as filled, and
 * anything never filled stays null or 0.
 */
package com.renvovel.student.modules.musicMap.bean;

import java.util.List;

/**
 * 课程详情，subject 为课程本身；describe 为 html 文本
 */
public class CourseDetailBean {

    private SubjectBean subject;

    public SubjectBean getSubject() {
        return subject;
    }

    public static class SubjectBean {
        private int class_hour;
        private int duration;
        private String describe;
        private List<Integer> class_mode;

        public int getClass_hour() {
            return class_hour;
        }

        public int getDuration() {
            return duration;
        }

        public String getDescribe() {
            return describe;
        }

        public List<Integer> getClass_mode() {
            return class_mode;
        }
    }
}
