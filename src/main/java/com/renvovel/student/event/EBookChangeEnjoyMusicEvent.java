/*
 * Empty event type that carries no data beyond its class.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;

public class EBookChangeEnjoyMusicEvent extends BaseEvent {
    //电子书赏音乐刷新recycleView
}
