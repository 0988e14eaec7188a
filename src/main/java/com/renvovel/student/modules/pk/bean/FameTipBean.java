package com.renvovel.student.modules.pk.bean;

import java.util.List;

/**
 * Fame tips of the level challenge: a description and one row per fame title.
 */
public class FameTipBean {
    private String desc;
    private List<ListBean> list;

    public String getDesc() {
        return desc;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String fame_name;
        private String combo_request;
        private String loss_star;

        public String getFame_name() {
            return fame_name;
        }

        public String getCombo_request() {
            return combo_request;
        }

        public String getLoss_star() {
            return loss_star;
        }
    }
}
