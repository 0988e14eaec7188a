/*
 * Same shape as CallbackBaseResponse but with a string code; the no-arg constructor leaves both
 * fields null.
 */
package com.renvovel.student.base;

public class CallbackBaseStringResponse {
    /**
     * 响应状态码
     **/
    public String code;

    /**
     * 用于显示的消息
     **/
    public String msg;

    public CallbackBaseStringResponse(String msg, String code) {
        this.msg = msg;
        this.code = code;
    }

    public CallbackBaseStringResponse() {
        super();
    }
}
