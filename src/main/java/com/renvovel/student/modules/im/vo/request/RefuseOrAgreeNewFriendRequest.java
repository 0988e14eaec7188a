package com.renvovel.student.modules.im.vo.request;

import com.renvovel.student.base.BaseRequest;

/**
 * RefuseOrAgreeNewFriendRequest   拒绝或者同意添加好友
 */

public class RefuseOrAgreeNewFriendRequest extends BaseRequest {
    /**
     * reason :
     * state : 1
     * uid : 7
     * markname :
     * fid : 6700
     */

    public String reason;
    /**
     * The default is 0, meaning unprocessed, so a reply must set 1 to agree or 2 to refuse.
     */
    public int state;//0-未处理 1-同意 2-拒绝

    public int uid;
    public String markname;//可选
    public int fid;//‎对方uid

}
