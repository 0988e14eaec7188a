/*
 * Carries an ArrayList of IdsBean entries. The constructor keeps the same list object, so later
 * changes the sender makes to that list show through the event.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;
import com.renvovel.student.modules.im.beans.CollectExpressionBean;

import java.util.ArrayList;

/**
 * 删除表情刷新表情列表
 */

public class DeleteExpressionEvent  extends BaseEvent {
    public ArrayList<CollectExpressionBean.IdsBean> collecedList;

    public DeleteExpressionEvent(ArrayList<CollectExpressionBean.IdsBean> collecedList) {
        this.collecedList = collecedList;
    }
}
