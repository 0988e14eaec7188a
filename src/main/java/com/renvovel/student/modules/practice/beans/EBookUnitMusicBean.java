/*
 * Serializable entry with a name, a position index and two selection flags that start false.
 */
package com.renvovel.student.modules.practice.beans;

import java.io.Serializable;

public class EBookUnitMusicBean implements Serializable {
    public String musicName;
    public boolean isSelect = false;
    public boolean isSelectLine = false;
    public int index;
}
