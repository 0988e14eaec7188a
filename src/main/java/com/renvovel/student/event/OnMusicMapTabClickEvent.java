package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;

/**
 * 点击音乐地图按钮事件
 */
public class OnMusicMapTabClickEvent extends BaseEvent{
}
