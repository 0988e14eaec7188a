package com.renvovel.student.modules.pk.vo.response;

import com.renvovel.student.base.CallbackBaseResponse;

/**
 * Answer to a paid unlock or power purchase: the gold left to the student.
 */
public class UnlockLevelResponse extends CallbackBaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int mine_gold_num;

        public int getMine_gold_num() {
            return mine_gold_num;
        }
    }
}
