/*
 * Public fields only; TaskInfo describes a single task by key and title, with a condition count
 * and a done count.
 */
package com.renvovel.student.modules.main.beans;

import java.util.List;

/**
 * 每日任务：task 为任务组列表，is_received_today 表示今天的金币奖励是否已领取
 */
public class HomeTaskBean {
    public List<HomeNewTaskBean> task;
    public boolean is_received_today;

    public static class TaskInfo {
        public String key;
        public String title;
        public int condition;
        public int done;
    }
}
