/*
 * Exam start states 0 to 2: start enabled, start not enabled, and START_EXAM.
 */
package com.renvovel.student.common.constants;

/**
 * 考试状态
 */
public class TFCConstants {
    public final static int START_ENABLED = 0;
    public final static int START_UNENABLED = 1;
    public final static int START_EXAM = 2;
    
}
