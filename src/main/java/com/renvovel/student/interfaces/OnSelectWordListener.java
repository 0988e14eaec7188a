/*
 * Callback that receives the chosen AnswerOptionBean as its only argument.
 */
package com.renvovel.student.interfaces;

import com.renvovel.student.modules.pk.bean.AnswerOptionBean;

/**
 * 选择词汇时的监听
 */
public interface OnSelectWordListener {
    void selectWordListener(AnswerOptionBean answerOptionBean);
}
