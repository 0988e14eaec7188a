/*
 * Carries one TestingActivity.Upload, held by reference as passed; ReuploadMusicEvent has the same
 * shape, so only the class tells them apart.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;
import com.renvovel.student.modules.practice.widget.TestingActivity;

/**
 * @Description: 重新比对音频
 */
public class RecheckMusicEvent extends BaseEvent {
    public TestingActivity.Upload upload;
    public RecheckMusicEvent(TestingActivity.Upload upload){
        this.upload = upload;
    }

}
