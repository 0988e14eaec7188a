/*
 * Request body for a one-to-one message from uid to fid. tag is an untyped Object, so any value
 * fits; per the comments, 1 means text and 3 means image.
 */
package com.renvovel.student.modules.im.vo.request;

import com.renvovel.student.base.BaseRequest;

/**
 * SendMessageRequest  发送消息
 */

public class SendMessageRequest extends BaseRequest {
    public int uid; // "发送消息者用户id，即自己id",
    public int fid; // "给谁发送消息的用户id，即聊天用户id",
    public String content;
    /**
     * 1:文本消息
     * 3：图片消息
     */
    // 系統使用
    public Object tag;

    /**
     * @param tag 1:文本消息 3：图片消息
     */
    public SendMessageRequest(int uid, int fid, String content, Object tag) {
        this.uid = uid;
        this.fid = fid;
        this.content = content;
        this.tag = tag;
    }
}
