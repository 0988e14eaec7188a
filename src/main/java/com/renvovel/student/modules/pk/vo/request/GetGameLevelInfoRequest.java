/*
 * Request naming one entry by tid and sort; both are ints that stay 0 if never set.
 */
package com.renvovel.student.modules.pk.vo.request;

import com.renvovel.student.base.BaseRequest;

public class GetGameLevelInfoRequest extends BaseRequest {

    public int tid;
    public int sort;

}
