/*
 * Carries one int index from the constructor; no bounds are checked here.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;

/**
 *  当弹两个底部弹框的時候。你点击完音乐标记之后，隐藏
 */
public class MultipleMusicCancleEvent extends BaseEvent {
    public int index ;

    public MultipleMusicCancleEvent(int index) {
        this.index = index;
    }
}
