/*
 * Plain data holder for one splash advertisement: its image links, display type, and start and end
 * times.
 */
package com.renvovel.student.modules.main.beans;

public class SplashAdBean {
    public String url;
    public int show_type;
    public String id;
    public String image;
    public String image1;

    public long end_time;
    public long start_time;
}
