package com.renvovel.student.modules.practice.beans;

import java.util.List;

/**
 * Named, indexed group holding a list of MatchColorGroupOptionBean entries.
 */
public class MatchColorGroupBean {
    public String group_name;
    public int index;
    public List<MatchColorGroupOptionBean> optionBeanList;
}
