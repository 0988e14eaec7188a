/*
 * Server reply after adding a discussion member; the nested data object carries only an int time,
 * as in the sample.
 */
package com.renvovel.student.modules.im.vo.response;

import com.renvovel.student.base.CallbackBaseResponse;

/**
 * AddDiscussionUserResponse  添加群员返回数据
 *
 */

public class AddDiscussionUserResponse extends CallbackBaseResponse{


    /**
     * data : {"time":1495167631}
     */

    public DataBean data;

    public static class DataBean {
        /**
         * time : 1495167631
         */

        public int time;
    }
}
