/*
 * Carries a reference to one SwipeView, so receivers act on that exact view instance.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;
import com.renvovel.student.common.views.SwipeView;

public class OnCloseEvent extends BaseEvent {
    public SwipeView swipeView;

    public OnCloseEvent(SwipeView swipeView) {
        this.swipeView = swipeView;
    }
}
