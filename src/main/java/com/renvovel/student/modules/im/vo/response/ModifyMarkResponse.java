package com.renvovel.student.modules.im.vo.response;

import com.renvovel.student.base.CallbackBaseResponse;

/**
 * ModifyMarkResponse   备注好友返回数据
 *
 */

public class ModifyMarkResponse  extends CallbackBaseResponse{

}
