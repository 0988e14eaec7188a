package com.renvovel.student.modules.pk.vo.response;

import com.renvovel.student.base.CallbackBaseResponse;
import com.renvovel.student.modules.practice.beans.PracticeBean;

/**
 * One level of the level challenge: the question that the testing screen plays.
 */
public class GetGameLevelInfoResponse extends CallbackBaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private PracticeBean question;

        public PracticeBean getQuestion() {
            return question;
        }
    }
}
