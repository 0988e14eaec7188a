/*
 * Plain request with four public fields. The three ints default to zero and number defaults to
 * null.
 */
package com.renvovel.student.modules.main.vo.request;

import com.renvovel.student.base.BaseRequest;

public class GetResourceRequest extends BaseRequest {
    public int type;
    public int client;
    public String number;
    public int game_type;
}
