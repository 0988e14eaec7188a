/*
 * Reply to a sent message; Data is a non-static inner class holding msgid and a long time, so it
 * needs an enclosing instance.
 */
package com.renvovel.student.modules.im.vo.response;

import com.renvovel.student.base.CallbackBaseResponse;

/**
 * SendMessageResponse  发送消息返回数据
 *
 */

public class SendMessageResponse  extends CallbackBaseResponse{

    /**
     * data : {"msgid":30249,"time":1494999315}
     */

    public Data data;

    public class Data {
        /**
         * msgid : 30249
         * time : 1494999315
         */

        public int msgid;
        public long time;
    }
}
