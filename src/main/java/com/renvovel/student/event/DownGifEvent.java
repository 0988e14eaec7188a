/*
 * Bundles a path string, a ChatBean reference and an int position, all set by its single
 * constructor.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;
import com.renvovel.student.modules.im.beans.ChatBean;

public class DownGifEvent extends BaseEvent {
    public String path;
    public ChatBean c;
    public int position;
    public DownGifEvent(String path, ChatBean c, int position) {
        this.path = path;
        this.c = c;
        this.position = position;
    }
}
