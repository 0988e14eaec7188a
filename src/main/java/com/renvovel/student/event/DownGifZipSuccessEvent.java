/*
 * Same shape as DownGifZipFailEvent, one gifType string, so only the class differs.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;

public class DownGifZipSuccessEvent extends BaseEvent {
    public String gifType;
    public DownGifZipSuccessEvent(String gifType) {
        this.gifType = gifType;
    }
}
