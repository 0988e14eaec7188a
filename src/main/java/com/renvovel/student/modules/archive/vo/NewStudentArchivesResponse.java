/*
 * Models the archive list response. data wraps a DataBean whose private fields Gson fills by exact
 * JSON key names, so a renamed field is never filled and stays null. Besides the main list of
 * ZoneBean entries, DataBean carries several change lists for comments, supports, deletions,
 * unapproved entries and deleted comments, plus activity data. All of these are exposed through
 * plain getters and setters with no logic. Any list whose key is absent stays null rather than
 * empty, so callers check for null before iterating.
 */
package com.renvovel.student.modules.archive.vo;

import com.renvovel.student.base.BaseResponse;
import com.renvovel.student.modules.archive.beans.CommentsBean;
import com.renvovel.student.modules.archive.beans.ZoneBean;
import com.renvovel.student.modules.archive.beans.ZoneSupportBean;

import java.util.List;

public class NewStudentArchivesResponse extends BaseResponse {

    /**
     * data is null when the response has no "data" key, so calls chained through getData() need a
     * null check first.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The ids are Strings, so matching one against an int id needs a conversion, for example
         * String.valueOf(12).equals("12"); comparing an Integer with equals against these elements
         * is always false.
         */
        private List<String> expired_activity_ids;  //过期活动id列表
        private String activity_time;
        /**
         * time is an int, so an absent key yields 0, which cannot be told apart from a real 0;
         * activity_time is a separate String value.
         */
        private int time;
        /*
         * 档案列表
         */
        private List<ZoneBean> list;
        /**
         * 新评论
         */
        private List<CommentsBean> new_comment;
        /**
         * 新支持
         */
        private List<ZoneSupportBean> new_support;
        /**
         * new_delete has the same element type as list, new_unapprove and activity_list, so the
         * same ZoneBean handling code can be used for all four.
         */
        private List<ZoneBean> new_delete;
        /**
         * 审核未通过
         */
        private List<ZoneBean> new_unapprove;
        /**
         * 删除评论
         */
        private List<CommentsBean> new_comment_delete;

        /**
         * 操作返回活动信息
         */
        private List<ZoneBean> activity_list;

        public List<String> getExpired_activity_ids() {
            return expired_activity_ids;
        }

        public void setExpired_activity_ids(List<String> expired_activity_ids) {
            this.expired_activity_ids = expired_activity_ids;
        }

        public String getActivity_time() {
            return activity_time;
        }

        public void setActivity_time(String activity_time) {
            this.activity_time = activity_time;
        }

        public List<ZoneBean> getActivity_list() {
            return activity_list;
        }

        public void setActivity_list(List<ZoneBean> activity_list) {
            this.activity_list = activity_list;
        }

        public int getTime() {
            return time;
        }

        public void setTime(int time) {
            this.time = time;
        }

        public List<ZoneBean> getList() {
            return list;
        }

        public void setList(List<ZoneBean> list) {
            this.list = list;
        }

        public List<CommentsBean> getNew_comment() {
            return new_comment;
        }

        public void setNew_comment(List<CommentsBean> new_comment) {
            this.new_comment = new_comment;
        }

        public List<ZoneSupportBean> getNew_support() {
            return new_support;
        }

        public void setNew_support(List<ZoneSupportBean> new_support) {
            this.new_support = new_support;
        }

        public List<ZoneBean> getNew_delete() {
            return new_delete;
        }

        public void setNew_delete(List<ZoneBean> new_delete) {
            this.new_delete = new_delete;
        }

        public List<ZoneBean> getNew_unapprove() {
            return new_unapprove;
        }

        public void setNew_unapprove(List<ZoneBean> new_unapprove) {
            this.new_unapprove = new_unapprove;
        }

        public List<CommentsBean> getNew_comment_delete() {
            return new_comment_delete;
        }

        public void setNew_comment_delete(List<CommentsBean> new_comment_delete) {
            this.new_comment_delete = new_comment_delete;
        }
    }
}
