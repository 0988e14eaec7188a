// Replacement for xUtils 2 HttpException: why a HttpUtils download failed.
package com.lidroid.xutils.exception;

public class HttpException extends Exception {
    public HttpException(String message) {
        super(message);
    }
}
