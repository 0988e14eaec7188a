/*
 * Plain holder for update details (number, url, contents and an int time), filled either by the
 * full constructor or field by field after the empty one.
 */
package com.renvovel.student.modules.main.vo.response;

public class UpdateInfo {

    public String number;
    public String url;
    public String contents;
    public int time;

    public UpdateInfo(String number, String url, String contents, int time) {
        this.number = number;
        this.url = url;
        this.contents = contents;
        this.time = time;
    }

    public UpdateInfo() {
    }
}
