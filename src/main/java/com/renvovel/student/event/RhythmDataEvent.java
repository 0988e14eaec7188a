/*
 * Carries an Android Bundle as its payload; the keys and values inside are agreed between sender
 * and receiver.
 */
package com.renvovel.student.event;

import android.os.Bundle;

import com.renvovel.student.base.BaseEvent;

public class RhythmDataEvent extends BaseEvent {
    public Bundle bundle;
    public RhythmDataEvent(Bundle bundle){
        this.bundle = bundle;
    }
}
