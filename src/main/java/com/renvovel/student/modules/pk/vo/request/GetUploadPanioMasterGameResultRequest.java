/*
 * Request reporting score and used_time for the piano entry given by piano_id, all as ints.
 */
package com.renvovel.student.modules.pk.vo.request;

import com.renvovel.student.base.BaseRequest;

public class GetUploadPanioMasterGameResultRequest extends BaseRequest {
    public int piano_id;
    public int score;
    public int used_time;
}
