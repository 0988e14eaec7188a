/*
 * DataBean groups four independent parts, and any of them stays null when the payload omits it.
 * HonorBean is nested in the response class itself, not in DataBean, so outside code names it
 * GetPkGameListResponse.HonorBean.
 */
package com.renvovel.student.modules.main.vo.response;

import com.renvovel.student.base.BaseResponse;
import com.renvovel.student.modules.main.beans.HonorTipsBean;
import com.renvovel.student.modules.main.beans.PkBean;

import java.util.List;

/**
 * 游戏列表（分页）：list 为游戏，honor 为最新获得的荣誉，honor_tips 为荣誉说明，rest_time 为本次排行剩余时间
 */
public class GetPkGameListResponse extends BaseResponse {

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Kept as text, so a countdown has to parse it before counting.
         */
        private String rest_time;
        private HonorBean honor;
        private HonorTipsBean honor_tips;
        private List<PkBean> list;

        public String getRest_time() {
            return rest_time;
        }

        public HonorBean getHonor() {
            return honor;
        }

        public HonorTipsBean getHonor_tips() {
            return honor_tips;
        }

        public List<PkBean> getList() {
            return list;
        }
    }

    public static class HonorBean {
        private String icon;
        private String honor_name;

        public String getIcon() {
            return icon;
        }

        public String getHonor_name() {
            return honor_name;
        }
    }
}
