/*
 * Carries two View references, the parent and the focused view, plus a position; it does not
 * extend BaseEvent.
 */
package com.renvovel.student.event;

import android.view.View;

public class OnChatItemLongClickEvent {
    public View parent,focusedView ;
    public int position;

    public OnChatItemLongClickEvent(View parent, View focusedView,int position) {
        this.parent = parent;
        this.focusedView = focusedView;
        this.position = position;
    }
}
