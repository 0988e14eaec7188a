/*
 * Response whose data holds a fame summary, a rest_time, fame tips and a list of
 * ChuangGuanTypeBean entries. Every field here is private, so callers go through the getters and
 * setters. Nothing checks the values or fills in defaults, so any getter returns null for a field
 * that was never set.
 */
package com.renvovel.student.modules.pk.vo.response;

import com.renvovel.student.base.BaseResponse;
import com.renvovel.student.modules.pk.bean.ChuangGuanTypeBean;
import com.renvovel.student.modules.pk.bean.FameTipBean;

import java.util.List;

public class GetGameListResponse extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so a DataBean can be created without an enclosing GetGameListResponse
     * instance.
     */
    public static class DataBean {

        private FameBean fame;
        /**
         * rest_time is kept as a String, so any arithmetic on it needs parsing first.
         */
        private String rest_time;
        private FameTipBean fame_tips;
        private List<ChuangGuanTypeBean> list;

        public String getRest_time() {
            return rest_time;
        }

        public void setRest_time(String rest_time) {
            this.rest_time = rest_time;
        }

        public FameTipBean getFame_tips() {
            return fame_tips;
        }

        public void setFame_tips(FameTipBean fame_tips) {
            this.fame_tips = fame_tips;
        }

        public FameBean getFame() {
            return fame;
        }

        public void setFame(FameBean fame) {
            this.fame = fame;
        }

        /**
         * Returns the stored list itself rather than a copy, so changes made through it show up in
         * this bean.
         */
        public List<ChuangGuanTypeBean> getList() {
            return list;
        }

        public void setList(List<ChuangGuanTypeBean> list) {
            this.list = list;
        }

        /**
         * Fame summary whose four fields are all Strings, including star_num, which
         * UploadThroughResultResponse carries as a float instead.
         */
        public static class FameBean {

            private String fame_id;
            private String fame_code;
            private String fame_name;
            private String star_num;

            public String getStar_num() {
                return star_num;
            }

            public void setStar_num(String star_num) {
                this.star_num = star_num;
            }

            public String getFame_id() {
                return fame_id;
            }

            public void setFame_id(String fame_id) {
                this.fame_id = fame_id;
            }

            public String getFame_code() {
                return fame_code;
            }

            public void setFame_code(String fame_code) {
                this.fame_code = fame_code;
            }

            public String getFame_name() {
                return fame_name;
            }

            public void setFame_name(String fame_name) {
                this.fame_name = fame_name;
            }
        }
    }
}
