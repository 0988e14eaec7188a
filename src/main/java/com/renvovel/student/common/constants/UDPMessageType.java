/*
 * Three codes: a message is waiting, connected but not logged in, or unconnected.
 */
package com.renvovel.student.common.constants;

public class UDPMessageType {

    /** 有消息 */
    public static final int MSG  = 1;
    public static final int	CONNECTED_NOT_LOGIN = 2;
    public static final int	UNCONNECTED = 3;
}
