/*
 * Two int codes, 0 and 1, that tell a general homework from a weekly one.
 */
package com.renvovel.student.common.constants;

public class HomeWorkType {
	
    public static final int GENERALHOMEWORK = 0;
    public static final int WEEKHOMEWORK = 1;
    
}
