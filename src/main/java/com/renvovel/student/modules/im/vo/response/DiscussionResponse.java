package com.renvovel.student.modules.im.vo.response;

import com.renvovel.student.base.CallbackBaseResponse;

/**
 * DiscussionResponse   创建讨论班返回数据
 *
 */

public class DiscussionResponse  extends CallbackBaseResponse{


    /**
     * data : {"id":1062,"head":"","time":1495083546}
     */

    public DataBean data;
    /**
     * id is an int here, although the detail response carries it as a String. head may be an empty
     * string.
     */
    public static class DataBean {
        /**
         * id : 1062
         * head :
         * time : 1495083546
         */

        public int id; // 讨论班ID
        public String head; // 头像
        public int time;   // 时间戳
    }
}
