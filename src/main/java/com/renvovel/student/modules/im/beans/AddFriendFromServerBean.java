/*
 * Gson fills this from the data object of the search answer, and the caller reads list; list is
 * null when the JSON has no list key, so check it before iterating.
 */
package com.renvovel.student.modules.im.beans;

import java.util.List;

/**
 * data of the add-friend search answer: the students that match the search text.
 */
public class AddFriendFromServerBean {

    private List<ListBean> list;

    /**
     * Returns the list object Gson built, not a copy.
     */
    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Only getters: Gson writes the fields directly by their JSON names, so a field renamed here
     * stops receiving its value, and absent keys stay null.
     */
    public static class ListBean {
        private String id;
        private String name;
        private String sex;
        private String head_img;
        private String student_no;
        private String school_id;
        private String school_name;
        private String room_name;
        private String grade;
        private String vip_id;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getSex() {
            return sex;
        }

        public String getHead_img() {
            return head_img;
        }

        public String getStudent_no() {
            return student_no;
        }

        public String getSchool_id() {
            return school_id;
        }

        public String getSchool_name() {
            return school_name;
        }

        public String getRoom_name() {
            return room_name;
        }

        public String getGrade() {
            return grade;
        }

        public String getVip_id() {
            return vip_id;
        }
    }
}
