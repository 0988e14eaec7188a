/*
 * Read-only holder of a description text and a list that pairs each game_name with its honor_name;
 * GetPkGameListResponse embeds it as honor_tips.
 */
package com.renvovel.student.modules.main.beans;

import java.util.List;

/**
 * 荣誉说明：desc 为说明文字，list 为各版块对应的荣誉
 */
public class HonorTipsBean {
    private String desc;
    private List<ListBean> list;

    public String getDesc() {
        return desc;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String game_name;
        private String honor_name;

        public String getGame_name() {
            return game_name;
        }

        public String getHonor_name() {
            return honor_name;
        }
    }
}
