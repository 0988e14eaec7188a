package com.renvovel.student.modules.archive.beans;

import com.lidroid.xutils.db.annotation.NoAutoIncrement;

/**
 * Server time of the last growth-record sync for one filter, keyed
 * "<uid>_<student id>_<start>_<end>_<stype>".
 */
public class GrowUpTimeBean {
    @NoAutoIncrement
    public String id;
    public long time;
}
