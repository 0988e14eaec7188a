/*
 * Carries only a gifType string, set by its single constructor.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;

public class DownGifZipFailEvent extends BaseEvent {
    public String gifType;
    public DownGifZipFailEvent(String gifType) {
        this.gifType = gifType;
    }
}
