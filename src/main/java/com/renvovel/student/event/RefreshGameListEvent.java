package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;

/**
 * @Package: com.renvovel.student.event
 * @ClassName: RefreshGameListEvent
 * @Description: 刷新游戏列表
 */
public class RefreshGameListEvent extends BaseEvent {
}
