package com.renvovel.student.modules.login.vo.response;

import com.renvovel.student.base.BaseResponse;

/**
 * 重置密码 检验返回码
 */

public class ResetPasswordResponse extends BaseResponse {
}
