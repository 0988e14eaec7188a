/*
 * Carries the urlPath string of the downloaded attachment, stored as given.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;

/**
 * 附件下载成功通知刷新列表
 */

public class DownCollectionEvent   extends BaseEvent {
    public String urlPath;
    public DownCollectionEvent(String urlPath) {
        this.urlPath = urlPath;
    }
}
