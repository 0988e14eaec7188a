/*
 * Codes for which profile field is being edited. They run 1 to 7 and then jump to 9 for the bound
 * account, so 8 is unused here.
 */
package com.renvovel.student.common.constants;

public class ModifyInfoConstants {
    public static final int MODIFY_NAME = 1;
    public static final int MODIFY_SEX = 2;
    public static final int MODIFY_HEAD = 3;
    public static final int MODIFY_SCHOOL = 4;
    public static final int MODIFY_STUDENT_NO = 5;
    public static final int MODIFY_TERM_SEMESTER = 6;
    public static final int MODIFY_TEACHER= 7;
    //绑定的账号
    public static final int MODIFY_BIND_ACCOUNT= 9;
}
