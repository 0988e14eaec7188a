/*
 * Distinct operation codes for database work. LOAD is 4, so the codes are not consecutive.
 */
package com.renvovel.student.common.constants;

public class DBHandlerCode {
    public final static int INSERT = 0;

    public final static int DELETE = 1;

    public final static int UPDATE = 2;

    public final static int LOAD = 4;
}
