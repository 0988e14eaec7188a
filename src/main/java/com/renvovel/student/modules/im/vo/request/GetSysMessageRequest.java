package com.renvovel.student.modules.im.vo.request;

import com.renvovel.student.base.BaseRequest;

/**
 * GetSysMessageRequest    获取系统消息列表
 *
 */

public class GetSysMessageRequest extends BaseRequest {

}
