/*
 * Groups four String fields; the two-argument constructor sets only grade and level, and the
 * four-argument one sets all four.
 */
package com.renvovel.student.modules.archive.beans;

/**
 * 成绩与评级
 */
public class ScoreLevel {

    public String grade;// 名字
    public String level;// 分数

    public String gradeIndex;//因为是A，B，C，D
    public String semester;//1：上学期，2为下学期

    public ScoreLevel() {
        super();
    }

    /**
     * gradeIndex and semester stay null here, so readers of those fields must handle null.
     */
    public ScoreLevel(String grade, String level) {
        super();
        this.grade = grade;
        this.level = level;
    }

    public ScoreLevel(String grade, String level, String gradeIndex, String semester) {
        this.grade = grade;
        this.level = level;
        this.gradeIndex = gradeIndex;
        this.semester = semester;
    }

}
