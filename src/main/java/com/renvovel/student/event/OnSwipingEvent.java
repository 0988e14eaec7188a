/*
 * Carries the SwipeView being swiped; the single public field holds the passed reference, which
 * stays null if the caller passes null.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;
import com.renvovel.student.common.views.SwipeView;

/**
 * Description 上下滑动 正在滑动的View
 */
public class OnSwipingEvent extends BaseEvent{

    public SwipeView swipeView;

    public OnSwipingEvent(SwipeView swipeView) {
        this.swipeView = swipeView;
    }

}
