/*
 * Event that carries the selected FaceBean. The reference is stored exactly as passed, even if it
 * is null.
 */
package com.renvovel.student.event.functionEvent;

import com.renvovel.student.base.BaseEvent;
import com.renvovel.student.modules.im.beans.FaceBean;

public class SelectStaticFaceEvent extends BaseEvent {
    public FaceBean mFaceBean;

    public SelectStaticFaceEvent(FaceBean mFaceBean) {
        this.mFaceBean = mFaceBean;
    }
}
