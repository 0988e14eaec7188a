/*
 * Wraps the SwipeView whose left-swipe delete area opened; the field keeps the passed reference
 * itself, not a copy.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;
import com.renvovel.student.common.views.SwipeView;

/**
 * Description  列表左滑删除展开Event
 */
public class OnOpenEvent extends BaseEvent{

    public SwipeView swipeView;

    public OnOpenEvent(SwipeView swipeView) {
        this.swipeView = swipeView;
    }

}
