/*
 * Gson target for the friend-list answer: the caller reads list and converts each entry. The JSON
 * names here (fid, markname, sex, head_img, school_name) differ from FriendsBean's field names, so
 * the two types cannot share one mapping and each value has to be copied across explicitly.
 */
package com.renvovel.student.modules.im.beans;

import java.util.List;

/**
 * data of the friend-list answer: the friends of uid, mapped to FriendsBean by FriendServerToLocal.
 */
public class FriendsFromServerBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Only getters: Gson sets the fields directly by their JSON names, so renaming a field cuts it
     * off from its key, and a key missing from the answer leaves null.
     */
    public static class ListBean {
        private String uid;
        private String fid;
        private String name;
        private String markname;
        private String sex;
        private String head_img;
        private String grade;
        private String school_name;
        private String room_name;
        private String vip_id;
        /**
         * Text, like is_shield below; compare with equals.
         */
        private String state;
        private String is_shield;
        private String create_time;
        private String update_time;

        public String getUid() {
            return uid;
        }

        public String getFid() {
            return fid;
        }

        public String getName() {
            return name;
        }

        public String getMarkname() {
            return markname;
        }

        public String getSex() {
            return sex;
        }

        public String getHead_img() {
            return head_img;
        }

        public String getGrade() {
            return grade;
        }

        public String getSchool_name() {
            return school_name;
        }

        public String getRoom_name() {
            return room_name;
        }

        public String getVip_id() {
            return vip_id;
        }

        public String getState() {
            return state;
        }

        public String getIs_shield() {
            return is_shield;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getUpdate_time() {
            return update_time;
        }
    }
}
