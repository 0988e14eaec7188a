package com.renvovel.student.modules.im.vo.response;

import com.renvovel.student.base.BaseResponse;
import com.renvovel.student.modules.im.beans.FriendStateBean;

/**
 * GetFriendStateResponse   返回好友状态
 *
 */

public class GetFriendStateResponse  extends BaseResponse {

    /**
     * msg :
     * ret : 0
     * data : {"time":"2017-07-06 20:15:45"}
     */


    public FriendStateBean data;

}
