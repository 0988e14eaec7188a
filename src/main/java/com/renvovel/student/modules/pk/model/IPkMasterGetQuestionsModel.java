/*
 * Contract for fetching PK master questions, taking a GetPkMasterQuestionsRequest and a
 * TransactionListener as its only arguments.
 */
package com.renvovel.student.modules.pk.model;

import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.pk.vo.GetPkMasterQuestionsRequest;

public interface IPkMasterGetQuestionsModel {
    void getPkMasterQuestions(GetPkMasterQuestionsRequest request, TransactionListener listener);
}
