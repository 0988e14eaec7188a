/*
 * Server reply after dissolving or leaving a discussion; the nested data object carries only an
 * int time value, as the sample shows.
 */
package com.renvovel.student.modules.im.vo.response;

import com.renvovel.student.base.CallbackBaseResponse;

/**
 * DeleteAndExitDisResponse   解散讨论班&退出讨论班返回数据
 *
 */

public class DeleteAndExitDisResponse extends CallbackBaseResponse{


    /**
     * data : {"time":1495158251}
     */

    public DataBean data;

    public static class DataBean {
        /**
         * time : 1495158251
         */

        public int time;
    }
}
