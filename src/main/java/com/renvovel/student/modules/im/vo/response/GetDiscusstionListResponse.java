/*
 * Maps the discussion-list reply: data holds a time value and a list of discussions, and each
 * discussion has its own list of member users. Most discussion fields are Strings even where the
 * sample shows numbers, so callers must parse them before doing arithmetic or comparisons. Besides
 * the user list, classroom_id is the only non-String field on a discussion.
 */
package com.renvovel.student.modules.im.vo.response;

import com.renvovel.student.base.CallbackBaseResponse;

import java.util.List;

/**
 * GetDiscusstionListResponse   获取讨论班列表数据
 *
 */
public class GetDiscusstionListResponse extends CallbackBaseResponse {

    public DataBean data;

    public static class DataBean {
        /**
         * time : 1495508300
         */

        public int time;
        public List<ListBean> list;

        public static class ListBean {
            /**
             * id : 29
             * uid : 1
             * size : 0
             * is_classroom : 0
             * is_shield : 0
             * head :
             * topic : iPhone - iPhone 7 Plus - 苹果 Apple
             * del : 0
             * update_time : 2017-05-23 12:49:18
             * create_time : 2017-05-23 12:49:18
             */

            public String id;
            public String uid;
            public String size;
            public String is_classroom;
            public String is_shield;
            public String head;//讨论班头像"
            public String topic;
            public String del;
            public String update_time;
            public String create_time;
            /**
             * classroom_id does not appear in the sample above; being an int, it starts at 0 when
             * nothing sets it.
             */
            public int classroom_id;
            public List<UserBean> user;

            public static class UserBean {
                /**
                 * uid : 6582
                 * sex : 1   1男2女
                 * markname :
                 * del : 0
                 */

                public int uid;
                public String name;
                public String head_img;
                /**
                 * sex is an int, 1 for male and 2 for female per the sample notes, while del stays
                 * a String like the other flags.
                 */
                public int sex;
                public String markname;//好友备注名"
                public String del;
            }
        }
    }
}
