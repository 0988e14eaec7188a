/*
 * Fetches guess-word options by handing a GetOptionRequest and listener to the inherited get
 * helper with URLs.GET_GUESS_OPTION; it does not implement GuessWordModel.
 */
package com.renvovel.student.modules.pk.model;

import com.renvovel.student.base.BaseModel;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.common.net.URLs;
import com.renvovel.student.modules.pk.vo.GetOptionRequest;

public class GuessWordLevelModelImp extends BaseModel {
    public void getGuessWorkList(GetOptionRequest getOptionRequest, TransactionListener listener) {
        get(URLs.GET_GUESS_OPTION, getOptionRequest,  listener);
    }
}
