/*
 * Serializable holder for pass_count, next_level, firstItemIndex and itemCount; next_level starts
 * at -1 with either constructor, and the int constructor also sets itemCount.
 */
package com.renvovel.student.modules.pk.bean;

import java.io.Serializable;

public class ChuangGuanTreeBean implements Serializable{
    public int pass_count;
    public int next_level =-1;
    public int firstItemIndex;
    public int itemCount;//二级树 item equation gameUncode
    public ChuangGuanTreeBean(int _itemCount){
        itemCount = _itemCount;
    }
    public ChuangGuanTreeBean(){

    }
}
