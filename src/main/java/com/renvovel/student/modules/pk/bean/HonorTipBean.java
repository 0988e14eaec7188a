package com.renvovel.student.modules.pk.bean;

import java.util.List;

/**
 * Honor tips of one game: a description and one row per honor level with its condition.
 */
public class HonorTipBean {
    private String desc;
    private List<ListBean> list;

    public String getDesc() {
        return desc;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String level;
        private String cond;

        public String getLevel() {
            return level;
        }

        public String getCond() {
            return cond;
        }
    }
}
