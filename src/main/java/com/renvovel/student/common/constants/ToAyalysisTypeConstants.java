/*
 * Int codes 1000 to 1008, without gaps, that mark which record or statistics screen leads into the
 * analysis view. They do not overlap the 1 to 11 range of ComeInTypeConstants.
 */
package com.renvovel.student.common.constants;

public class ToAyalysisTypeConstants {
    /** 智能练习记录 */
    public final static int PRACTICE = 1000;
    /** 绩效数据走势 */
    public final static int PERFORMANCE = 1001;
    /** 家庭作业 */
    public final static int HOMEWORK = 1002;
    /** 模拟考试记录 */
    public final static int SIMULATION = 1003;
    /** 智能练习--成绩统计 */
    public final static int RECORD_PRACTICE = 1004;
    /** 模拟考试--成绩统计 */
    public final static int RECORD_SIMULATION = 1005;
    /** 初级考试（首页） */
    public final static int PRIMARY = 1006;
    /** 家庭作业--成绩统计 */
    public final static int RECORD_HOMEWORK = 1007;
    /** 复习 */
    public final static int REVIEW = 1008;
}
