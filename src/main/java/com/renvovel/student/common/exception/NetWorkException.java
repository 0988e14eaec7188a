/*
 * Network failure carried as an IOException, with a numeric error code and an optional underlying
 * exception kept in public fields.
 */
package com.renvovel.student.common.exception;

import java.io.IOException;

/**
 * 网络异常类
 */

public class NetWorkException extends IOException {

    public int errorCode;
    public Exception exception;

    public NetWorkException(int code) {
        super();
        this.errorCode = code;
    }

    public NetWorkException(int code, Exception exception) {
        // The no-argument super call leaves the cause unset, so getCause returns null even when an
        // exception is passed in.
        super();
        this.errorCode = code;
        this.exception = exception;
    }
}
