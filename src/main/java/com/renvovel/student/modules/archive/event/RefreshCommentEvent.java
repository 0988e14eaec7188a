/*
 * Event carrying a type, a comment type, a zone id and a CommentsBean, all set by the constructor.
 * The constructor takes comment_type before zone_id, unlike the field order.
 */
package com.renvovel.student.modules.archive.event;

import com.renvovel.student.base.BaseEvent;
import com.renvovel.student.modules.archive.beans.CommentsBean;

/**
 * 刷新评论
 */

public class RefreshCommentEvent extends BaseEvent {
    public int type;
    public String zone_id;
    public int comment_type;
    public CommentsBean commentsBean;

    public RefreshCommentEvent(int type, int comment_type, String zone_id, CommentsBean commentsBean) {
        this.type = type;
        this.comment_type = comment_type;
        this.zone_id = zone_id;
        this.commentsBean = commentsBean;
    }
}
