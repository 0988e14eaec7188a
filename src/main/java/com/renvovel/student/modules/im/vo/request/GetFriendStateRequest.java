/*
 * Request body for a friend's state; is_new starts at 1, and the caller must set fid.
 */
package com.renvovel.student.modules.im.vo.request;

import com.renvovel.student.base.BaseRequest;

/**
 *
 * GetFriendStateRequest   好友状态
 *
 */

public class GetFriendStateRequest extends BaseRequest {
    public int is_new = 1;
    public int fid; // "给谁发送消息的用户id，即聊天用户id",
}
