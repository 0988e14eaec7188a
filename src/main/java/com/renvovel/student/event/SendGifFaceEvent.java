/*
 * Carries one GifFaceBean, held by reference exactly as passed, with no null check.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;
import com.renvovel.student.modules.im.beans.GifFaceBean;

public class SendGifFaceEvent extends BaseEvent {
    public SendGifFaceEvent(GifFaceBean mGifFaceBean) {
        this.mGifFaceBean = mGifFaceBean;
    }

    public GifFaceBean mGifFaceBean;
}
