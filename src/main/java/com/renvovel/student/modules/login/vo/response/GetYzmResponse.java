/*
 * Response to a code request, with data as a plain public string field.
 */
package com.renvovel.student.modules.login.vo.response;

import com.renvovel.student.base.BaseResponse;

/**
 * 获取验证码 返回码，data 为服务器返回的字符串
 */
public class GetYzmResponse extends BaseResponse {

    public String data;
}
