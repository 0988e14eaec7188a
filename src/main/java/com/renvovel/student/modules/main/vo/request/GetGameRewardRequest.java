/*
 * Request that identifies the reward by uniqueu_code. The field is null until the caller assigns
 * it.
 */
package com.renvovel.student.modules.main.vo.request;

import com.renvovel.student.base.BaseRequest;

public class GetGameRewardRequest extends BaseRequest {
    public String uniqueu_code;
    public GetGameRewardRequest(){

    }
}
