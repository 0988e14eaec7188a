package com.renvovel.student.modules.main.vo.request;

import com.renvovel.student.base.BaseRequest;

/**
 * Share statistics request. source and client default to 1, while uid, id and type stay zero until
 * the caller sets them.
 */
public class ShareStatisticsRequest extends BaseRequest {
    public int uid;
    public int source = 1;
    public int client = 1;
    public int id;
    public int type;
}
