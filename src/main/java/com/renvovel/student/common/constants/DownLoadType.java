/*
 * Three consecutive int states, starting at zero, for a download that is running, has succeeded or
 * has failed.
 */
package com.renvovel.student.common.constants;

public class DownLoadType {
    /**
     * 正在下载
     */
    public static final int DOWNLOADING = 0;
    /**
     * 下载成功
     */
    public static final int DOWNLOADSUCCESS = 1;
    /**
     * 下载失败
     */
    public static final int DOWNLOADFAILURE = 2;
}
