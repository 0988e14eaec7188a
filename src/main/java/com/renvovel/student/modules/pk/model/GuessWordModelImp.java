/*
 * Implements GuessWordModel by sending the GetAnswerOptionRequest and listener through BaseModel's
 * get helper to URLs.PLAYGAME; GuessWordLevelModelImp's same-named method uses another request
 * type and endpoint.
 */
package com.renvovel.student.modules.pk.model;

import com.renvovel.student.base.BaseModel;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.common.net.URLs;
import com.renvovel.student.modules.pk.vo.GetAnswerOptionRequest;

public class GuessWordModelImp extends BaseModel implements GuessWordModel {
    public void getGuessWorkList(GetAnswerOptionRequest getAnswerOptionRequest, TransactionListener listener) {
        get(URLs.PLAYGAME, getAnswerOptionRequest,  listener);
    }
}
