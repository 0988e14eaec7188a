/*
 * Data holder for one growth-circle entry: its author, content and media, plus nested lists of
 * comments (CommentsBean) and likes (ZoneSupportBean). Every field has a plain getter and setter
 * with no checks or conversions. Most codes and numbers are strings, while source and is_support
 * are ints and finish is a boolean.
 */
package com.renvovel.student.modules.archive.beans;

import java.util.List;

/**
 * One growth record of the growth circle, with its likes and comments. source 1 is an activity
 * record (title, activity_id), type "1"/"2" and sub_type "1"/"2" tell the record kind, img is a
 * comma separated list of pictures and video an mp4 url. create_time is in seconds. is_support is
 * 1 when the user liked it; finish marks an activity that has ended.
 */
public class ZoneBean {

    /**
     * The record's id; comments and likes refer to a record through their evaluation_id.
     */
    private String id;
    private String m_student_id;
    private String user_name;
    private String head_img;
    private String sex;
    private String school_name;
    private String type;
    private String sub_type;
    private String title;
    private String contents;
    /**
     * A single string; split it on commas to get each picture.
     */
    private String img;
    private String video;
    private String tag_name;
    /**
     * Seconds as text, so it must be parsed and multiplied by 1000 before it can be used as a Java
     * millisecond time.
     */
    private String create_time;
    private String limit_type;
    private String state;
    private String unapprove_index;
    private String admin_id;
    /**
     * Kept as text here, while StudentGrowUpBean holds activity_id as an int.
     */
    private String activity_id;
    /**
     * Only the value 1 has a stated meaning: an activity record, for which title and activity_id
     * apply.
     */
    private int source;
    /**
     * An int flag that is 1 when the current user has liked the entry; it is stored apart from the
     * support list.
     */
    private int is_support;
    private boolean finish;
    /**
     * Nothing here initialises it, so it is null until set.
     */
    private List<CommentsBean> comment;
    /**
     * Likes of the entry; each item's state says whether that like stands or was removed.
     */
    private List<ZoneSupportBean> support;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getM_student_id() {
        return m_student_id;
    }

    public void setM_student_id(String m_student_id) {
        this.m_student_id = m_student_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getSchool_name() {
        return school_name;
    }

    public void setSchool_name(String school_name) {
        this.school_name = school_name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSub_type() {
        return sub_type;
    }

    public void setSub_type(String sub_type) {
        this.sub_type = sub_type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getTag_name() {
        return tag_name;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getLimit_type() {
        return limit_type;
    }

    public void setLimit_type(String limit_type) {
        this.limit_type = limit_type;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getUnapprove_index() {
        return unapprove_index;
    }

    public void setUnapprove_index(String unapprove_index) {
        this.unapprove_index = unapprove_index;
    }

    public String getAdmin_id() {
        return admin_id;
    }

    public void setAdmin_id(String admin_id) {
        this.admin_id = admin_id;
    }

    public String getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public int getIs_support() {
        return is_support;
    }

    public void setIs_support(int is_support) {
        // Changes only the flag; the support list is left as it is.
        this.is_support = is_support;
    }

    /**
     * False by default, so an entry without this value reads as not ended.
     */
    public boolean isFinish() {
        return finish;
    }

    public void setFinish(boolean finish) {
        this.finish = finish;
    }

    public List<CommentsBean> getComment() {
        // Returns the stored list itself, so changes made through it show in this entry.
        return comment;
    }

    public void setComment(List<CommentsBean> comment) {
        // Stores the given list itself; no copy is made.
        this.comment = comment;
    }

    public List<ZoneSupportBean> getSupport() {
        return support;
    }

    public void setSupport(List<ZoneSupportBean> support) {
        this.support = support;
    }

}
