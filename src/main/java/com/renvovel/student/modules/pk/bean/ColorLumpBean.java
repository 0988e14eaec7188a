package com.renvovel.student.modules.pk.bean;

/**
 * Both flags start false, and dif_lump_alpha starts at 0.0f until set.
 */
public class ColorLumpBean {
    //排列顺序
    public int index;
    //当前颜色
    public String lump_color;
    //标识是否是不同色块
    public boolean dif_color = false;
    //标识是否为错位色块
    public boolean show_error = false;
    //错位色块 透明度
    public float dif_lump_alpha;
}
