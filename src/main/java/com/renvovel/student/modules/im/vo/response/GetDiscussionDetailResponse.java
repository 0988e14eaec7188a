package com.renvovel.student.modules.im.vo.response;

import com.renvovel.student.base.CallbackBaseResponse;

import java.util.List;

/**     
 * GetDiscussionDetailResponse   获取讨论班详情信息List
 *
 */

public class GetDiscussionDetailResponse extends CallbackBaseResponse{


    /**
     * data : {"id":"8","uid":"1","size":"0","is_classroom":"0","is_open":"2","head":"","topic":"iPhone - iPhone 7 Plus - 苹果 Apple","del":"0","update_time":"2017-05-22 11:06:06","create_time":"2017-05-22 11:06:06","user":[{"uid":1,"name":"","head_img":"","sex":1,"markname":"","del":"0"},{"uid":2,"name":"","head_img":"","sex":1,"markname":"","del":"0"}]}
     */

    public DataBean data;

    /**
     * Static nested, so it can be built without an outer response instance.
     */
    public static class DataBean {
        /**
         * id : 8
         * uid : 1
         * size : 0
         * is_classroom : 0
         * is_open : 2
         * head :
         * topic : iPhone - iPhone 7 Plus - 苹果 Apple
         * del : 0
         * update_time : 2017-05-22 11:06:06
         * create_time : 2017-05-22 11:06:06
         * user : [{"uid":1,"name":"","head_img":"","sex":1,"markname":"","del":"0"},{"uid":2,"name":"","head_img":"","sex":1,"markname":"","del":"0"}]
         */

        public String id; //"8",
        /**
         * All numeric-looking values arrive quoted in the sample, so they are kept as Strings and
         * must be parsed before any arithmetic.
         */
        public String uid;//"1",
        public String size;//"0",
        public String is_classroom;//"0",
        public String is_open; //"2",
        public String head;//讨论班头像
        public String topic;//"讨论班名",
        public String del;//"0",
        /**
         * These are formatted date-time strings, not numeric timestamps.
         */
        public String update_time;//"2017-05-22 11:06:06",
        public String create_time;//"2017-05-22 11:06:06",
        /**
         * Lists each member; the sample includes the creator.
         */
        public List<UserBean> user;

        public static class UserBean {
            /**
             * uid : 1
             * name :
             * head_img :
             * sex : 1 --- 1男2女
             * markname :
             * del : 0
             */

            public int uid;
            public String name;//"姓名",
            public String head_img;
            /**
             * sex is an int here, 1 for male and 2 for female, while del stays a String.
             */
            public int sex;
            public String markname; //"备注名字",
            public String del;//"0"
        }
    }
}
