package com.renvovel.student.modules.practice.beans;

import java.util.ArrayList;

/**
 * Row holding a title with its colour and a list of MatchAnswerColorBean options; isTitle defaults
 * to false.
 */
public class MatchColorAnalysisBean {
    public int title_color;
    public String title;
    public String option_color_name;
    public ArrayList<MatchAnswerColorBean> option_colors;
    public boolean isTitle=false;

}
