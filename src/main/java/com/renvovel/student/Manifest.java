/*
 * Holds the app's custom permission names: one for JPush messages and one for a second push
 * receiver.
 */
package com.renvovel.student;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.renvovel.student.permission.JPUSH_MESSAGE";
    public static final String MIPUSH_RECEIVE = "com.renvovel.student.permission.MIPUSH_RECEIVE";
  }
}
