/*
 * Empty class with no fields or methods, so instances carry no data.
 */
package com.renvovel.student.modules.musicMap.bean;

public class MusicShopBean {
}
