/*
 * Contract for requesting guess-word answer options, implemented by GuessWordImp.
 */
package com.renvovel.student.modules.pk.presenter;

import com.renvovel.student.modules.pk.vo.GetAnswerOptionRequest;

public interface GuessWordPresenter {
    void getAnswerOptionList(GetAnswerOptionRequest request);
}
