package com.renvovel.student.modules.performance.beans;

import java.io.Serializable;

/**
 * One earlier attempt at the same exam, as listed in the analysis: when it was taken, its score
 * and the time used in seconds.
 */
public class TestExamBean implements Serializable {

    private String create_time;
    private String score;
    private String used_time;

    public String getCreate_time() {
        return create_time;
    }

    public String getScore() {
        return score;
    }

    public String getUsed_time() {
        return used_time;
    }
}
