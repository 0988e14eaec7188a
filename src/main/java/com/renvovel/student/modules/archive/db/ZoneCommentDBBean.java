package com.renvovel.student.modules.archive.db;

import com.lidroid.xutils.db.annotation.Id;

/**
 * One cached comment row. The primary key is the server id string, and comment_id holds its parsed
 * int form for ordering.
 */
public class ZoneCommentDBBean {
    @Id
    public String id;

    public int comment_id;
    /**
     * Matches ZoneDBBean.zone_id.
     */
    public String zone_id;
    public String comment_user_id;
    public String comment_user_name;
    public String replay_user_id;
    public String replay_user_name;
    public String content;
    public String type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getComment_id() {
        return comment_id;
    }

    public void setComment_id(int comment_id) {
        this.comment_id = comment_id;
    }

    public String getZone_id() {
        return zone_id;
    }

    public void setZone_id(String zone_id) {
        this.zone_id = zone_id;
    }

    public String getComment_user_id() {
        return comment_user_id;
    }

    public void setComment_user_id(String comment_user_id) {
        this.comment_user_id = comment_user_id;
    }

    public String getComment_user_name() {
        return comment_user_name;
    }

    public void setComment_user_name(String comment_user_name) {
        this.comment_user_name = comment_user_name;
    }

    public String getReplay_user_id() {
        return replay_user_id;
    }

    public void setReplay_user_id(String replay_user_id) {
        this.replay_user_id = replay_user_id;
    }

    public String getReplay_user_name() {
        return replay_user_name;
    }

    public void setReplay_user_name(String replay_user_name) {
        this.replay_user_name = replay_user_name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

}
