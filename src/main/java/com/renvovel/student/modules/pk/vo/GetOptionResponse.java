/*
 * Response wrapper whose data field holds one GuessWordBean rather than a list.
 */
package com.renvovel.student.modules.pk.vo;

import com.renvovel.student.base.CallbackBaseResponse;
import com.renvovel.student.modules.pk.bean.GuessWordBean;

/**调用正确答案
 */


public class GetOptionResponse extends CallbackBaseResponse {
    public GuessWordBean data;
}
