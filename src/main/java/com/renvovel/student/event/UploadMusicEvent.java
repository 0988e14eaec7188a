/*
 * Event that carries a map from Integer keys to TestingActivity.Upload entries.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;
import com.renvovel.student.modules.practice.widget.TestingActivity;

import java.util.Map;

/**
 * 上传音乐的Event
 */

public class UploadMusicEvent extends BaseEvent {
    public Map<Integer, TestingActivity.Upload> uploadMap;

    /**
     * Only the map reference is stored, so changes the sender makes to the map later are visible
     * to handlers.
     */
    public UploadMusicEvent(Map<Integer, TestingActivity.Upload> uploadMap) {
        this.uploadMap = uploadMap;
    }
}
