/*
 * Two consecutive, distinct int codes that tell a single chat from a discussion chat.
 */
package com.renvovel.student.common.constants;

public class ChatType {
    public static final int CHAT_SINGLE = 0x7531;
    public static final int CHAT_DISCUSSION = 0x7532;
}
