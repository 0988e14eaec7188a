/*
 * Reply listing the purchasable packages together with question and paper counts, the user's
 * current membership and its end date, all held as strings except the package list.
 */
package com.renvovel.student.modules.VIP.vo.response;

import com.renvovel.student.base.CallbackBaseResponse;
import com.renvovel.student.modules.VIP.beans.VipPackageBean;

import java.util.List;

public class LoadVipPackageResponse extends CallbackBaseResponse {
    public Data data;

    public static class Data {
        public String question_num;
        public String paper_num;
        public List<VipPackageBean> vips;
        public String my_vip;
        public String my_vip_end_date;

        /**
         * Every field is included, so the package list prints through List.toString and therefore
         * through each bean's own toString.
         */
        @Override
        public String toString() {
            return "Data{" +
                    "question_num='" + question_num + '\'' +
                    ", paper_num='" + paper_num + '\'' +
                    ", vips=" + vips +
                    ", my_vip='" + my_vip + '\'' +
                    ", my_vip_end_date='" + my_vip_end_date + '\'' +
                    '}';
        }
    }
}
