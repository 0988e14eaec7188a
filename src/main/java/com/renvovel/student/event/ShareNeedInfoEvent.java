/*
 * Carries three ints in constructor order shareId, shareUId, shareType; all are public and
 * unchecked, so swapping the two ids compiles silently.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;

/**
 * @Description: 分享需要部分信息
 */
public class ShareNeedInfoEvent extends BaseEvent {

    public int shareId;
    public int shareUId;
    public int shareType;

    public ShareNeedInfoEvent(int shareId,int shareUId,int shareType){
        this.shareId = shareId;
        this.shareUId = shareUId;
        this.shareType = shareType;
    }

}
