/*
 * Plain record for one conversation row, read and written mostly through its public fields, with
 * accessors for some of them. fid, dis_id and type have no setters, so callers assign them
 * directly.
 */
package com.renvovel.student.modules.im.beans;

import com.lidroid.xutils.db.annotation.NoAutoIncrement;

/**
 * One conversation of the message list. The key is "<uid>_<fid>_0" for a friend,
 * "<uid>_<dis_id>_1" for a discussion and "<uid>_0_2" for the system messages; type is the last
 * part. isRed counts the unread messages, draft holds unsent text.
 */
public class MessageListBean {

    /**
     * Built by the caller, not from uid, fid, dis_id and type, so those fields must match the
     * parts of the key or the row contradicts itself. Example: user 12 chatting with friend 34
     * gives "12_34_0" with fid 34 and type 0.
     */
    @NoAutoIncrement
    public String id;
    public int uid;
    public int fid;
    public int dis_id;
    /**
     * 0 friend, 1 discussion, 2 system messages.
     */
    public int type;
    public String content;
    /**
     * Unsent text, kept apart from content so the last message and the draft are both stored.
     */
    public String draft;
    public String name;
    public String mark_name;
    public String imagePath;
    public String gender;
    public String grade;
    public String schoolName;
    public String vip_id;
    /**
     * Milliseconds of the last message.
     */
    public long time;
    /**
     * A count, not a flag: 0 means nothing unread.
     */
    public int isRed;
    public int send_status;
    /**
     * The only private field, reached through isCheck and setCheck.
     */
    private boolean isCheck;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Takes an int while the key holds the uid as text, so the caller converts it when building
     * id.
     */
    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDraft() {
        return draft;
    }

    public void setDraft(String draft) {
        this.draft = draft;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMark_name() {
        return mark_name;
    }

    public void setMark_name(String mark_name) {
        this.mark_name = mark_name;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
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

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getVip_id() {
        return vip_id;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setSend_status(int send_status) {
        this.send_status = send_status;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}
