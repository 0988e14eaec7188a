package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;

/**
 * 多选音乐段落事件
 */
public class MultipleMusicEvent extends BaseEvent {}
