/*
 * Contract for requesting questions for the PK master mode from a request object.
 */
package com.renvovel.student.modules.pk.presenter;

import com.renvovel.student.modules.pk.vo.GetPkMasterQuestionsRequest;

public interface IPkMasterGetQuestionsPresenter {
    void getPkMasterQuestions(GetPkMasterQuestionsRequest request);
}
