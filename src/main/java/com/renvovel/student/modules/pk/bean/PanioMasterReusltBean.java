package com.renvovel.student.modules.pk.bean;

/**
 * Result of one grand-pianist round as the server answers the upload. now_ranking is empty or "0"
 * when not ranked; honor_name is empty when no honor was earned.
 */
public class PanioMasterReusltBean {
    public String music_name;
    public String score;
    public String max_score;
    public String now_ranking;
    public String honor_name;
    public String honor_icon;
    public String honor_sub_id;
}
