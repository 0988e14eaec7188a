package com.renvovel.student.modules.login.vo.response;

import com.renvovel.student.base.BaseResponse;

/**
 * 绑定学号 返回码
 */
public class CompatibleStudentNoResponse extends BaseResponse {
}
