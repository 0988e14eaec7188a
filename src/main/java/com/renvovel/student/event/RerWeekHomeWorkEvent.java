package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;

/**
 * @Description: 最近一周刷新
 */
public class RerWeekHomeWorkEvent extends BaseEvent {
}
