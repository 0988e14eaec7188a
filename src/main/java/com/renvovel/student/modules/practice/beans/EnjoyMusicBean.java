/*
 * Mutable list row for a piece of music, with its position index and selection state.
 */
package com.renvovel.student.modules.practice.beans;

public class EnjoyMusicBean {

    public String name;//音乐名称
    public String audio; //音乐地址
    public int studyed;//已播放次数
    public boolean isSelect=false;//选中
    public int index;

}
