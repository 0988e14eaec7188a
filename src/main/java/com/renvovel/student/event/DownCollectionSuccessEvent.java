package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;

/**
 * 附件下载成功通知刷新附件
 */

public class DownCollectionSuccessEvent extends BaseEvent {
}
