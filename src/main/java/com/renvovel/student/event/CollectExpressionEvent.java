/*
 * Wraps one CollectExpressionBean.IdsBean in mIdsBean. It keeps the same reference passed to the
 * constructor and does not copy it.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;
import com.renvovel.student.modules.im.beans.CollectExpressionBean;

/**
 * 收藏表情
 */

public class CollectExpressionEvent extends BaseEvent {
    public CollectExpressionBean.IdsBean mIdsBean;

    public CollectExpressionEvent(CollectExpressionBean.IdsBean mIdsBean) {
        this.mIdsBean = mIdsBean;
    }
}
