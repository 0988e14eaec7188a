/*
 * View contract for the guess word bill: it receives a GetGuessWordBillResponse on success or an
 * error call otherwise.
 */
package com.renvovel.student.modules.pk.view;

import com.renvovel.student.base.IBaseView;
import com.renvovel.student.modules.pk.vo.response.GetGuessWordBillResponse;

public interface GuessWordBillView extends IBaseView{
    void getGuessWordBillCallback(GetGuessWordBillResponse response);

    void getGuessWordBillError();
}
