/*
 * Result codes for the network classes: zero means success, each failure is a distinct negative.
 */
package com.renvovel.student.common.net;

public class ResponseCode {
    public static final int SUCCESS = 0;
    public static final int ERROR_NETWORK = -1;
    public static final int ERROR_NETWORK_NOT_AVAILABLE = -2;
    public static final int ERROR_PARSE = -3;
    public static final int ERROR_CONNECT_TIMEOUT = -4;
}
