/*
 * Empty bean with no fields or methods, only Java's implicit default constructor.
 */
package com.renvovel.student.modules.archive.beans;

public class AcademicDetailBean {

}
