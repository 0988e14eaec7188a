/*
 * Request body for adding one member to a discussion: disc_id names the discussion and add_uid the
 * member, both set by the constructor.
 */
package com.renvovel.student.modules.im.vo.request;

import com.renvovel.student.base.BaseRequest;

/**     
 * AddDiscussionUserRequest   添加群员请求
 *
 */

public class AddDiscussionUserRequest extends BaseRequest {

    public int disc_id;
    public String add_uid; // "‎添加群员id,非自己id"

    public AddDiscussionUserRequest(int disc_id, String add_uid) {
        this.disc_id = disc_id;
        this.add_uid = add_uid;
    }
}
