/*
 * Serializable label with id, name, pid, two selection flags and a tags list of the same type, so
 * labels can nest.
 */
package com.renvovel.student.modules.archive.beans;

import java.io.Serializable;
import java.util.List;

public class LabelBeanNew implements Serializable{
    public String id, name, pid;
    public boolean isSelected;
    public boolean isAll;//是否是全部标签
    public List<LabelBeanNew> tags;
}
