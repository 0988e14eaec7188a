/*
 * Send states for a message: 0 while sending, 1 once sent and 2 on failure.
 */
package com.renvovel.student.common.constants;

public class MessageSendStatus {

    public static final int SENDING = 0;
    public static final int SENDED =1;
    public static final int SEND_FAILED =2;

}
