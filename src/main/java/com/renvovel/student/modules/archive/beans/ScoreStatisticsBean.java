/*
 * Plain holder of score-statistics fields; the four-argument constructor sets only the display
 * fields, while the seven-argument one also sets the three counts.
 */
package com.renvovel.student.modules.archive.beans;

/**
 * 成绩占比实体类
 *
 */
public class ScoreStatisticsBean {
    public String grade;
    public String score_level;//成绩等级
    public int gradeIndex;//因为是A，B，C，D
    /**
     * An int, unlike the float in ScoreStatistics3Bean, so a width such as 12.7 must be rounded or
     * truncated to 12 or 13 before it is stored.
     */
    public int progress_width;//进度条宽度
    /**
     * Stays -1 under the no-argument and four-argument constructors, so -1 marks a bean whose own
     * score was never supplied.
     */
    public int my_score = -1;//自己的分数占等级分数的比
    public int totle_score;//总分数
    public int recode_num;//人数

    public ScoreStatisticsBean() {
        super();
    }

    /**
     * Leaves my_score at -1 and both totle_score and recode_num at 0.
     */
    public ScoreStatisticsBean(String grade, String score_level, int gradeIndex, int progress_width) {
        this.grade = grade;
        this.score_level = score_level;
        this.gradeIndex = gradeIndex;
        this.progress_width = progress_width;
    }

    /**
     * Sets all seven fields; the counts are ints, so totals beyond the int range would overflow
     * before they reach here.
     */
    public ScoreStatisticsBean(String grade, String score_level, int gradeIndex, int progress_width, int my_score, int totle_score, int recode_num) {
        this.grade = grade;
        this.score_level = score_level;
        this.gradeIndex = gradeIndex;
        this.progress_width = progress_width;

        this.my_score = my_score;
        this.totle_score = totle_score;
        this.recode_num = recode_num;
    }

}
