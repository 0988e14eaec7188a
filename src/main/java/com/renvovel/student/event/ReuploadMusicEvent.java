/*
 * Carries one TestingActivity.Upload by reference; it has the same shape as RecheckMusicEvent, so
 * only the class differs.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;
import com.renvovel.student.modules.practice.widget.TestingActivity;

public class ReuploadMusicEvent extends BaseEvent {
    public TestingActivity.Upload upload;
    public ReuploadMusicEvent(TestingActivity.Upload upload){
        this.upload = upload;
    }
}
