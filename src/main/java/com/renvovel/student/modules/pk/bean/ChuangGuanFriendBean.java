/*
 * Holds a name and a headUrl as two private strings.
 */
package com.renvovel.student.modules.pk.bean;

public class ChuangGuanFriendBean {

    private String name;
    private String headUrl;
}
