/*
 * Carries a comment bean with an int type and position; the constructor order is type, position,
 * bean, and nothing is validated.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;
import com.renvovel.student.modules.archive.beans.CommentsBean;

public class GrewUpDelCommintEvent extends BaseEvent {

    public int type;
    public CommentsBean commentsBean;
    public int position;

    public GrewUpDelCommintEvent(int type, int position, CommentsBean commentsBean) {
        this.type = type;
        this.position = position;
        this.commentsBean = commentsBean;
    }

}
