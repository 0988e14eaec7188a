/*
 * An intent extra key plus four tab indices that run 0 to 3 without gaps.
 */
package com.renvovel.student.common.constants;

public class TabFragmentConstants {
    public static final String FRAGMENTINTENT = "fragmentIntent";
    public static final int TAB_HOME = 0;
    public static final int TAB_COMMUNICATION = 1;
    public static final int TAB_PK = 2;
    public static final int TAB_PERSONAL = 3;

}
