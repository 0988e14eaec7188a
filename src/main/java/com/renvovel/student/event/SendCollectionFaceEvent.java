/*
 * Carries one CollectExpressionBean.IdsBean; the field is declared below the constructor, which is
 * legal in Java and changes nothing about assignment.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;
import com.renvovel.student.modules.im.beans.CollectExpressionBean;

public class SendCollectionFaceEvent  extends BaseEvent{

    public SendCollectionFaceEvent(CollectExpressionBean.IdsBean collectBean) {
        this.collectBean = collectBean;
    }

    public CollectExpressionBean.IdsBean collectBean;
}
