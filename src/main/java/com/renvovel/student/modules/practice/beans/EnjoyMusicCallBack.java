/*
 * Declares an empty class with no fields or methods, so its instances carry no data.
 */
package com.renvovel.student.modules.practice.beans;

public class EnjoyMusicCallBack {
}
