/*
 * Request body reporting system messages as read, listed in the ids string.
 */
package com.renvovel.student.modules.im.vo.request;

import com.renvovel.student.base.BaseRequest;

/**
 * ReadSysMsgRequest  系统消息阅读通知
 *
 */

public class ReadSysMsgRequest extends BaseRequest {

    public String ids;
}
