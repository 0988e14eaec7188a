/*
 * Groups a named task set: add_reward, num, done_num and its HomeChildTaskBean entries in detail.
 */
package com.renvovel.student.modules.main.beans;

import java.util.List;

public class HomeNewTaskBean {
    public int  add_reward;
    public String name;
    public int num;
    public int done_num;

    public List<HomeChildTaskBean> detail;
}
