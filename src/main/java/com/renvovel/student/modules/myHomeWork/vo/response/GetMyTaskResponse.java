/*
 * Task query response: the inherited status plus a Data block holding the correct rate, question
 * total and count as strings, and the list of homework records.
 */
package com.renvovel.student.modules.myHomeWork.vo.response;

import com.renvovel.student.base.CallbackBaseResponse;
import com.renvovel.student.modules.myHomeWork.bean.HomeWorkRecordBean;

import java.util.ArrayList;

public class GetMyTaskResponse extends CallbackBaseResponse {
    public Data data;

    public class Data{
        public String correct_rate;
        public String question_total;
        public ArrayList<HomeWorkRecordBean> list;
        public String cnt;
    }

}
