/*
 * Carries a max_score int, stored as passed with no range check.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;

public class ReplayMusicEvent extends BaseEvent {
    public int max_score;
    public ReplayMusicEvent(int max_score){
        this.max_score = max_score;
    }

}
