/*
 * Event that carries an int index and a String custom_id, both set by the constructor.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;

public class UploadMultipleMusicEvent extends BaseEvent {
    public int index;
    public String custom_id;

    public UploadMultipleMusicEvent(int index, String custom_id) {
        this.index = index;
        this.custom_id = custom_id;
    }
}
