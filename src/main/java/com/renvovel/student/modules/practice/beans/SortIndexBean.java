package com.renvovel.student.modules.practice.beans;

/**
 * Element type of SortPictureLayout's sort index list, which nothing fills or reads.
 */
public class SortIndexBean {
}
