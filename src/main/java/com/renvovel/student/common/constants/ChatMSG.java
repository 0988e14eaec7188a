/*
 * Defines int codes for chat work such as loading lists, sending, uploading images and binding,
 * plus string names for actions, a category and broadcasts. Sending and receiving code can then
 * share one spelling of each.
 */
package com.renvovel.student.common.constants;

public class ChatMSG {
    /**
     * All twelve MSG_ codes are distinct, so they can sit together as case labels of one switch
     * without clashing.
     */
    public static final int MSG_INIT_DATA = 0x10000;

    public static final int MSG_SEND_MESSAGE = 0x20000;

    public static final int MSG_UPLOAD_IMAGE = 0x30000;

    public static final int MSG_CALLBACK_SEND_MESSAGE = 0x20001;

    public static final int MSG_LOAD_CHAT_LIST = 0x50001;

    public static final int MSG_LOAD_CHAT_LIST_FROM_SEARCH = 0x50002;

    public static final int MSG_LOAD_MORE_CHAT_LIST = 0x60001;

    public static final int MSG_CALLBACK_LOAD_DONE = 0x50000;

    public static final int MSG_CALLBACK_LOAD_MORE_DONE = 0x60000;

    public static final int MSG_BIND = 0x40000;

    public static final int MSG_UPLOAD_IMAGE_PROGRESS = 0x80000;

    public static final int MSG_IS_NOT_FRIEND =0x70000;

    /**
     * Each string equals its own field name. Most ACTION_ names have a BC_ partner with the same
     * suffix, but BC_CHAT has no such partner.
     */
    public static final String ACTION_PROGRESS = "ACTION_PROGRESS";

    public static final String ACTION_NOT_FRIEND = "ACTION_NOT_FRIEND";

    public static final String BC_PROGRESS = "BC_PROGRESS";

    public static final String BC_CHAT = "BC_CHAT";

    public static final String BC_NOT_FRIEND = "BC_NOT_FRIEND";

    public static final String CATEGORY_IS_NOT_FRIEND = "CATEGORY_IS_NOT_FRIEND";

    public static final String ACTION_CALLBACK_LOAD_DONE = "ACTION_CALLBACK_LOAD_DONE";

    public static final String BC_CALLBACK_LOAD_DONE = "BC_CALLBACK_LOAD_DONE";

    public static final String ACTION_CALLBACK_LOAD_MORE_DONE = "ACTION_CALLBACK_LOAD_MORE_DONE";

    public static final String BC_CALLBACK_LOAD_MORE_DONE = "BC_CALLBACK_LOAD_MORE_DONE";

    public static final String ACTION_CALLBACK_SEND_MESSAGE = "ACTION_CALLBACK_SEND_MESSAGE";

    public static final String BC_CALLBACK_SEND_MESSAGE = "BC_CALLBACK_SEND_MESSAGE";

}
