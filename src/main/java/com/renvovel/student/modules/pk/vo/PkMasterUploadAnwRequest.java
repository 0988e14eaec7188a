/*
 * Request object with int room_id, type, used_time and sort, plus the answer as a String.
 */
package com.renvovel.student.modules.pk.vo;

import com.renvovel.student.base.BaseRequest;

public class PkMasterUploadAnwRequest extends BaseRequest {
    public int room_id;
    public int type;
    public int used_time;
    public int sort;
    public String answer;
}
