/*
 * Response whose data wraps a pk_result holding a PK settlement: gold figures, question and win
 * counts, two String lists, honor details and the room_id.
 */
package com.renvovel.student.modules.pk.vo.response;

import com.renvovel.student.base.BaseResponse;

import java.io.Serializable;
import java.util.ArrayList;

public class GetPKClearingResponse extends BaseResponse {
    public answBean data;

    /**
     * answBean and pkResult are inner, non-static classes, so each instance is tied to an
     * enclosing instance.
     */
    public class answBean {
        public pkResult pk_result;

        public class pkResult  implements Serializable{
            /*0 正常结束 1:异常人为破坏，功能继续 2:异常人为破坏，功能暂停，且受长时间影响 3:异常人为破坏，功能暂停，未受超长时间影响 4:系统异常，功能暂停，超长时间影响 5:系统异常，功能暂停，未超长时间影响）*/
            public int rt_state;

            public String honor_icon;
            public String honor_sub_id;
            public int gold;//PK 添加的金币
            public int added_gold;//PK 累计的金币
            public int mine_gold_num;//PK 剩余金币

            public int question_num;//总题量
            public int win_num;//获胜的题目

            public ArrayList<String> self;
            public ArrayList<String> another;
            public String honor_name;
            public int room_id;

            /**
             * room_id is the only field with a getter; every other field is read directly.
             */
            public int getRoom_id() {
                return room_id;
            }
        }
    }
}
