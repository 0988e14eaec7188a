package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;

/**
 * @Description: 分享成功
 */
public class ShareSuccessEvent extends BaseEvent {
}
