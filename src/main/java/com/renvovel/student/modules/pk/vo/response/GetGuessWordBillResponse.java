/*
 * Response holding one GuessWordBillBean in its public data field, on top of CallbackBaseResponse.
 */
package com.renvovel.student.modules.pk.vo.response;

import com.renvovel.student.base.CallbackBaseResponse;
import com.renvovel.student.modules.pk.bean.GuessWordBillBean;

public class GetGuessWordBillResponse extends CallbackBaseResponse {
    public GuessWordBillBean data;
}
