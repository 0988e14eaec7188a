/*
 * Request body ending a friendship: uid is the acting user, and fid is the friend being removed.
 */
package com.renvovel.student.modules.im.vo.request;

import com.renvovel.student.base.BaseRequest;

/**
 * RemoveFriendRequest   解除好友关系
 *
 */

 public class RemoveFriendRequest extends BaseRequest{

    public int fid;//”被解除好友用户id",
    public int uid;//操作用户id",
}
