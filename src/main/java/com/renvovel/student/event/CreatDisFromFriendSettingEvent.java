package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;

/**
 * 好友设置过来的创建讨论组
 */

public class CreatDisFromFriendSettingEvent extends BaseEvent {
}
