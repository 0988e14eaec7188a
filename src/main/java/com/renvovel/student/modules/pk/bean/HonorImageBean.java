/*
 * Holds one honor image's id, name, icon and game_code as public strings, all null until set.
 */
package com.renvovel.student.modules.pk.bean;

public class HonorImageBean {

    /**
     * id : 392ce1c4ec63496cba26d0c308729a38
     * name : 星
     * game_code : 1001
     */

    public String id;
    public String name;
    public String icon;
    public String game_code;

}
