/*
 * Bundles an int type with five profile strings, name, fid, school name, gender and head URL, all
 * stored as given; gender is kept as plain text rather than a code.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;

/**
 * 跳回从detailsActivity 跳转到  InformationActivity 并传递数据，介绍是从谁那里过来的
 */
public class GrewUpToInformationEvent extends BaseEvent {

    public int type;
    public String name, fid, schoolName, gender, headUrl;

    public GrewUpToInformationEvent(int type, String name, String fid, String schoolName, String gender, String headUrl) {
        this.type = type;
        this.name = name;
        this.fid = fid;
        this.schoolName = schoolName;
        this.gender = gender;
        this.headUrl = headUrl;
    }
}
