/*
 * Holds twenty public String fields and no methods, so even level and year are kept as text.
 */
package com.renvovel.student.modules.archive.beans;

/**
 * 区内活动表
 */

public class ZoneActivityBean {

    public String id, uid, stime, etime, address, organizer, title, content, img_url;
    public String tag, level, otype, state, create_time, update_time, stype, stage, is_additional, evaluation_upload_etime, year;
}
