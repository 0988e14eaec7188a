package com.renvovel.student.modules.practice.beans;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable unit holding a name, a selection flag and its list of EBookUnitMusicBean entries.
 */
public class EBookUnitBean implements Serializable{

    public List<EBookUnitMusicBean> musicBeans;
    public boolean isSelect = false;
    public String unitName;
}
