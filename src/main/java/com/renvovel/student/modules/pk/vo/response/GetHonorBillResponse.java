package com.renvovel.student.modules.pk.vo.response;

import com.renvovel.student.base.CallbackBaseResponse;
import com.renvovel.student.modules.pk.bean.HonorBean;

import java.util.List;

/**
 * Honor wall: one entry per game with its honors, and the counts of honors earned and available.
 */
public class GetHonorBillResponse extends CallbackBaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int mine_honor_num;
        private int honor_total;
        private List<HonorBean> list;

        public int getMine_honor_num() {
            return mine_honor_num;
        }

        public int getHonor_total() {
            return honor_total;
        }

        public List<HonorBean> getList() {
            return list;
        }
    }
}
