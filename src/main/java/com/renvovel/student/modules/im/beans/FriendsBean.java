/*
 * Mutable record for one friend row with no logic: the server data and the derived pinyin and sort
 * fields are written through setters before saving, and readers get them back through the getters.
 * Every value except isChecked is a String, so ids, flags and times need equals and parsing rather
 * than numeric compares.
 */
package com.renvovel.student.modules.im.beans;

import com.lidroid.xutils.db.annotation.NoAutoIncrement;

/**
 * A friend of the logged-in user, one row of the IM database. The key is "<own uid>_<friend uid>";
 * state "0" is a friend, "1" a deleted one. The pinyin fields and sortLetters are filled by
 * FriendServerToLocal for sorting and search.
 */
public class FriendsBean {

    @NoAutoIncrement
    private String id;
    private String UserID;
    private String friend_id;
    private String friend_name;
    private String mark_name;
    private String url;
    private String gender;
    private String grade;
    private String school;
    private String room_name;
    private String vip_id;
    /**
     * Compare with equals against "0" or "1"; a null state matches neither.
     */
    private String state;
    private String is_shield;
    private String create_time;
    private String update_time;
    private String allPinyin;
    private String firstPinyin;
    /**
     * Stays null until set, so a bean saved before that has no sort letter.
     */
    private String sortLetters;
    private boolean isChecked;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserID() {
        return UserID;
    }

    /**
     * Assigns the upper-case field UserID; the accessors keep the JavaBean names getUserID and
     * setUserID.
     */
    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getFriend_id() {
        return friend_id;
    }

    public void setFriend_id(String friend_id) {
        this.friend_id = friend_id;
    }

    public String getFriend_name() {
        return friend_name;
    }

    public void setFriend_name(String friend_name) {
        this.friend_name = friend_name;
    }

    public String getMark_name() {
        return mark_name;
    }

    public void setMark_name(String mark_name) {
        this.mark_name = mark_name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getRoom_name() {
        return room_name;
    }

    public void setRoom_name(String room_name) {
        this.room_name = room_name;
    }

    public String getVip_id() {
        return vip_id;
    }

    public void setVip_id(String vip_id) {
        this.vip_id = vip_id;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getIs_shield() {
        return is_shield;
    }

    public void setIs_shield(String is_shield) {
        this.is_shield = is_shield;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getAllPinyin() {
        return allPinyin;
    }

    public void setAllPinyin(String allPinyin) {
        this.allPinyin = allPinyin;
    }

    public String getFirstPinyin() {
        return firstPinyin;
    }

    public void setFirstPinyin(String firstPinyin) {
        this.firstPinyin = firstPinyin;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * setChecked and isChecked are the JavaBean pair for a boolean named isChecked.
     */
    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
