package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;

/**
 * 获取任务奖励的金币
 */
public class GetTaskGoldRewardEvent extends BaseEvent {
}
