/*
 * Holds an isRhythm flag and a bundle that stays null until assigned; unlike its neighbours it
 * does not extend BaseEvent.
 */
package com.renvovel.student.event;

import android.os.Bundle;

public class RhythmEvent {
    public boolean isRhythm;
    public Bundle bundle;
    public RhythmEvent (boolean isRhythm){
        this.isRhythm = isRhythm;
    }
}
