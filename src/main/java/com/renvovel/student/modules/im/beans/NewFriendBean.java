/*
 * Mutable record for one friend-request row with no logic. It is Serializable, so the whole object
 * can be written by Java serialization, for example into an Intent extra. Many profile fields have
 * only setters here, and every field except u_id and from_id is a String, so status and ids are
 * compared as text.
 */
package com.renvovel.student.modules.im.beans;

import com.lidroid.xutils.db.annotation.NoAutoIncrement;

import java.io.Serializable;

/**
 * A friend request between u_id (the user) and from_id, keyed "<u_id>_<from_id>". status: "0" new
 * request, "1" agreed, "3" agreed by the other side, "4" refused.
 */
public class NewFriendBean implements Serializable {

    /**
     * Neither generated nor derived from u_id and from_id in this class; the caller builds it, so
     * user 5 with a request from 9 gives "5_9". Keep it in step with those two fields.
     */
    @NoAutoIncrement
    private String id;
    /**
     * An int here but text inside the key, so the two must be converted when compared.
     */
    private int u_id;
    private int from_id;
    private String mobile;
    private String name;
    private String password;
    private String sex;
    private String school_id;
    private String admin_id;
    private String student_id;
    private String student_no;
    private String grade;
    private String semester;
    private String client;
    private String head_img;
    /**
     * Separate from status below; status is the field that holds the request's progress.
     */
    private String state;
    private String vip_id;
    private String room_id;
    private String reason;
    private String create_time;
    /**
     * Text codes; compare with equals, because a null status matches none of them.
     */
    private String status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getU_id() {
        return u_id;
    }

    public void setU_id(int u_id) {
        this.u_id = u_id;
    }

    public int getFrom_id() {
        return from_id;
    }

    public void setFrom_id(int from_id) {
        this.from_id = from_id;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setSchool_id(String school_id) {
        this.school_id = school_id;
    }

    public void setAdmin_id(String admin_id) {
        this.admin_id = admin_id;
    }

    public void setStudent_id(String student_id) {
        this.student_id = student_id;
    }

    public void setStudent_no(String student_no) {
        this.student_no = student_no;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setSemester(String semester) {
        this.semester = semester;
    }

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setVip_id(String vip_id) {
        this.vip_id = vip_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    /**
     * Kept as the server's text; no parsing or time zone is applied here.
     */
    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
