/*
 * Common response shape: a numeric status code plus a display message; the no-arg constructor
 * leaves code 0 and msg null.
 */
package com.renvovel.student.base;

public class CallbackBaseResponse {
    /** 响应状态码 **/
    public int code;

    /** 用于显示的消息 **/
    public String msg;

    public CallbackBaseResponse(String msg, int code){
        this.msg = msg;
        this.code = code;
    }

    public CallbackBaseResponse() {
        super();
    }
}
