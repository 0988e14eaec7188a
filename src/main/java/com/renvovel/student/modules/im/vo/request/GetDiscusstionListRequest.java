/*
 * Request body for a user's discussion list; time is an int, which holds values up to 2147483647,
 * enough for the sample 1468561353.
 */
package com.renvovel.student.modules.im.vo.request;

import com.renvovel.student.base.BaseRequest;

/**
 * GetDiscusstionListRequest  获取讨论班列表请求
 *
 */

public class GetDiscusstionListRequest extends BaseRequest {
    public int uid; // 1110
    public int time; // 1468561353

    public GetDiscusstionListRequest(int uid, int time) {
        this.uid = uid;
        this.time = time;
    }
}
