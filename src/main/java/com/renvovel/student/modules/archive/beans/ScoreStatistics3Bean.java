/*
 * Same fields and constructors as ScoreStatisticsBean, except that progress_width is a float, so
 * fractional widths such as 12.5 are kept without rounding.
 */
package com.renvovel.student.modules.archive.beans;

/**
 * 成绩占比实体类
 *
 */
public class ScoreStatistics3Bean {
    public String grade;
    public String score_level;//成绩等级
    public int gradeIndex;//因为是A，B，C，D
    public float progress_width;//进度条宽度
    /**
     * Keeps -1 under the no-argument and four-argument constructors; only the seven-argument
     * constructor overwrites it, so -1 marks a bean built without score counts.
     */
    public int my_score = -1;//自己的分数占等级分数的比
    public int totle_score;//总分数
    public int recode_num;//人数

    public ScoreStatistics3Bean() {
        super();
    }

    /**
     * Sets only the four display fields, leaving my_score at -1 and totle_score and recode_num at
     * 0.
     */
    public ScoreStatistics3Bean(String grade, String score_level, int gradeIndex, float progress_width) {
        this.grade = grade;
        this.score_level = score_level;
        this.gradeIndex = gradeIndex;
        this.progress_width = progress_width;
    }

    /**
     * The only constructor that fills every field; passing -1 for my_score gives the same value
     * the other constructors leave in place.
     */
    public ScoreStatistics3Bean(String grade, String score_level, int gradeIndex, float progress_width, int my_score, int totle_score, int recode_num) {
        this.grade = grade;
        this.score_level = score_level;
        this.gradeIndex = gradeIndex;
        this.progress_width = progress_width;

        this.my_score = my_score;
        this.totle_score = totle_score;
        this.recode_num = recode_num;
    }
}
