/*
 * Extends BaseRequest with int fid, int uid and a reason String.
 */
package com.renvovel.student.modules.im.vo;

import com.renvovel.student.base.BaseRequest;

public class SendAddFriendMessageRequest extends BaseRequest {
    public int fid;
    public String reason;
    public int uid;
}
