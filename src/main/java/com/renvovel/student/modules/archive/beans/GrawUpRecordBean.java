/*
 * Plain data record made of public fields, with no methods, plus two int constants.
 */
package com.renvovel.student.modules.archive.beans;

import java.util.List;

public class GrawUpRecordBean {

    /**
     * MUSIC and PAINT match the codes 1 and 2 noted on sub_type, so compare sub_type against these
     * rather than against raw numbers.
     */
    public final static int MUSIC = 1;
    public final static int PAINT = 2;

    public String id;
    public String student_id;
    public int type;
    public String content;
    public String create_time;
    public String year, month, date, hour;
    public int sub_type;// 1=音乐，2=美术
    public boolean showMonth = false;
    public String image;
    public List<String> image_list;

    public String semester;
    public String school_id;
}
