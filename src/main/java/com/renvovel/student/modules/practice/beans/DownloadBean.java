/*
 * Describes one file to fetch: its url, the fileName to use and the kind given by type.
 */
package com.renvovel.student.modules.practice.beans;

import com.renvovel.student.base.BaseBean;

public class DownloadBean extends BaseBean{
    public  int type;//0 音符 01 歌词;
    public String url;
    public String fileName;//文件名
    public String bpm;
    public int leftOrRight; //0 左 ，1 右
    public String rhythm;
    /**
     * Leaves bpm and rhythm null and leftOrRight at 0.
     */
    public DownloadBean(String url, String fileName,int type) {
        this.url = url;
        this.fileName = fileName;
        this.type = type;
    }

    public DownloadBean(String url, String fileName,String rhythm,String bpm,int type) {
        this.fileName = fileName;
        this.rhythm = rhythm;
        this.bpm = bpm;
        this.url = url;
        this.type = type;
    }

    /**
     * Leaves every field at its default, so type reads 0 until it is set.
     */
    public DownloadBean() {
    }
}
