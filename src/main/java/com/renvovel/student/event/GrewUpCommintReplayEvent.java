/*
 * Carries a comment bean together with a source type, position and y value; only type codes 0 and
 * 1 are listed beside the field, and none are checked.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;
import com.renvovel.student.modules.archive.beans.CommentsBean;

/**
 * 成长档案评论回复事件
 */
public class GrewUpCommintReplayEvent extends BaseEvent {


    public CommentsBean commentsBean;
    public int type, position, y;//0 表示从listview点击子条目 , 1表示从大图点击后跳转过去

    public GrewUpCommintReplayEvent(int type, int position, int y, CommentsBean commentsBean) {
        this.type = type;
        this.position = position;
        this.y = y;
        this.commentsBean = commentsBean;
    }

}
