/*
 * Request body asking for the details of one discussion, identified only by the disc_id passed in.
 */
package com.renvovel.student.modules.im.vo.request;

import com.renvovel.student.base.BaseRequest;

/**
 * GetDiscussionDetailRequest   获取讨论班详情请求
 *
 */

public class GetDiscussionDetailRequest extends BaseRequest {
    public int disc_id; // 1058,//discussion id

    public GetDiscussionDetailRequest(int disc_id) {
        this.disc_id = disc_id;
    }
}
