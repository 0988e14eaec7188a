package com.renvovel.student.modules.myHomeWork.vo;

import com.renvovel.student.base.CallbackBaseResponse;
import com.renvovel.student.modules.myHomeWork.bean.GrowUpBillBean;

import java.util.List;

/**
 * A growth-value ranking: the logged-in student's own value and rank (cnt 0 when not ranked), the
 * time left in this ranking period and the ranked rows.
 */
public class GetGrowthRankingResponse extends CallbackBaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private StudentInfoBean student_info;
        private String rest_time;
        private List<GrowUpBillBean> list;

        public StudentInfoBean getStudent_info() {
            return student_info;
        }

        public String getRest_time() {
            return rest_time;
        }

        public List<GrowUpBillBean> getList() {
            return list;
        }
    }

    public static class StudentInfoBean {
        private String score;
        private String cnt;

        public String getScore() {
            return score;
        }

        public String getCnt() {
            return cnt;
        }
    }
}
