/*
 * Request body for sending a discussion message, plus a helper that builds a short message tag.
 */
package com.renvovel.student.modules.im.vo.request;

import com.renvovel.student.base.BaseRequest;
import com.renvovel.student.utils.MD5;

/**
 * SendGMessageRequest    发送讨论班消息
 */

public class SendGMessageRequest extends BaseRequest {

    public int disc_id;// "讨论班id",
    public String content;
    /**
     * 1:文本消息
     * 3：图片消息
     */
    // 系統使用
    public Object tag;
    public String guid;

    /**
     * @param tag 1:文本消息 3：图片消息
     */
    public SendGMessageRequest(int disc_id, String guid, String content, Object tag) {
        this.disc_id = disc_id;
        this.guid = guid;
        this.content = content;
        this.tag = tag;
    }


    /**
     * Joins fid, uid, the current time in milliseconds and type with underscores, for example
     * 7_1_<millis>_1, then keeps the first 16 characters of its MD5 code. Equal arguments within
     * the same millisecond give equal tags.
     */
    public static String generateUniquMessageTag(int fid, int uid, String type) {
        String tag = fid + "_" + uid + "_" + System.currentTimeMillis() + "_" + type;
        return MD5.getMD5Code(tag).substring(0, 16);
    }
}
