/*
 * Int codes 1 to 11, without gaps, that record which screen a page was entered from. Going by the
 * field comments, some of these entries lead to a record view and others to an analysis view.
 */
package com.renvovel.student.common.constants;

public class ComeInTypeConstants {
    /** 智能练(记录进入) */
    public static final int PRACTICE = 1;
    /** 模拟考试（记录进入） */
    public static final int SIMULATION = 2;
    /** 错题库（解析进入） */
    public static final int ERRORLIBRARY = 3;
    /** 收藏夹（解析进入） */
    public static final int COLLECTION = 4;
    /** 绩效数据(记录进入) */
    public static final int PERFORMANCE = 5;
    /** 首页初级考试（解析进入） */
    public static final int PRIMARY = 6;
    /** 首页 家庭作业（解析进入） */
    public static final int HOMEWORKING = 7;
    /** 复习 (记录进入)*/
    public static final int REVIEW = 8;
    /** 删除错题库 */
    public static final int DEL_ERROR = 9;
    /** E电子书 */
    public static final int E_BOOK = 10;
    /** 电子书练习题 */
    public static final int E_BOOK_PRACTICE = 11;
}
