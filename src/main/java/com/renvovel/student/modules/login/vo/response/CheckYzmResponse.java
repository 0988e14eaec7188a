package com.renvovel.student.modules.login.vo.response;

import com.renvovel.student.base.BaseResponse;

/**
 * 验证验证码 判断返回码
 */

public class CheckYzmResponse extends BaseResponse{
}
