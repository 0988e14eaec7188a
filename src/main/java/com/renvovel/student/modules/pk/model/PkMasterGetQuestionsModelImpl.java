/*
 * Fetches the questions for a PK master game by passing URLs.getPkMasterQuestions, the request and
 * the listener to the inherited get. The class holds no state, and whoever owns the listener
 * handles the reply.
 */
package com.renvovel.student.modules.pk.model;

import com.renvovel.student.base.BaseModel;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.common.net.URLs;
import com.renvovel.student.modules.pk.vo.GetPkMasterQuestionsRequest;

/**
 * 功能：PKMaster 开始游戏获取题目的逻辑
 */

public class PkMasterGetQuestionsModelImpl extends BaseModel implements IPkMasterGetQuestionsModel {

    @Override
    public void getPkMasterQuestions(GetPkMasterQuestionsRequest getPkMasterQuestionsRequest, TransactionListener transactionListener) {
        get(URLs.getPkMasterQuestions, getPkMasterQuestionsRequest, transactionListener);
    }
}
