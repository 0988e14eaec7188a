/*
 * Groups a game's name and unique code with an honor type, a tip object, a list of HonorImageBean
 * items and an honor count.
 */
package com.renvovel.student.modules.pk.bean;

import java.util.List;

public class HonorBean {

    public String game_name;
    public String game_unique_code;
    public int honorType;
    public HonorTipBean honor_tips;
    public List<HonorImageBean> honor;
    public int honor_num;

}
