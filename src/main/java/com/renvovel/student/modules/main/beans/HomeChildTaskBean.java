/*
 * Holds one task entry: text key, title, description and reward, and int condition, score, done
 * and is_finish.
 */
package com.renvovel.student.modules.main.beans;

public class HomeChildTaskBean {
    public String key;
    public String title;
    public String description;
    public int condition;
    public String reward;
    public int score;
    public int done;
    public int is_finish;

}
