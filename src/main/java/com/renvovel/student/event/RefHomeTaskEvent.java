package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;

//首页提交作业之后刷新
public class RefHomeTaskEvent extends BaseEvent {
}
