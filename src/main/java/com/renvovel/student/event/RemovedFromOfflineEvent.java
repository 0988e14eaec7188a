/*
 * Carries a list of Strings named ds; the list is shared with the sender, not copied.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;

import java.util.List;

public class RemovedFromOfflineEvent extends BaseEvent {

    public List<String> ds;
    public RemovedFromOfflineEvent(List<String> ds){
        this.ds = ds;
    }

}
