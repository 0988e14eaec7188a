/*
 * Scopes an error-analysis request to one question, the wrong ones or every question, with codes 1
 * to 3.
 */
package com.renvovel.student.common.enums;

public enum PracticeErrorAnalysisRequestType {
    SINGLE(1), // 某一道题
    ERROR(2), // 错误的
    ALL(3); // 所有题
    private int value;

    public int getValue() {
        return value;
    }

    PracticeErrorAnalysisRequestType(int value) {
        this.value = value;
    }
}
