/*
 * Server reply after setting a discussion remark name; the nested data object carries only an int
 * time value.
 */
package com.renvovel.student.modules.im.vo.response;

import com.renvovel.student.base.CallbackBaseResponse;

/**
 * SetDisMarkNameResponse  设置讨论班备注返回数据
 * 
 */

public class SetDisMarkNameResponse  extends CallbackBaseResponse{


    /**
     * data : {"time":1495508490}
     */

    public DataBean data;

    public static class DataBean {
        /**
         * time : 1495508490
         */

        public int time;
    }
}
