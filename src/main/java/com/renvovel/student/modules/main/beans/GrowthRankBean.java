/*
 * Holds a rank and a score as ints; the class has setters only, and neither value has a getter
 * here.
 */
package com.renvovel.student.modules.main.beans;

/**
 * 成长排名：cnt 为排名，score 为成长分
 */
public class GrowthRankBean {
    private int cnt;
    private int score;

    public void setCnt(int cnt) {
        this.cnt = cnt;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
