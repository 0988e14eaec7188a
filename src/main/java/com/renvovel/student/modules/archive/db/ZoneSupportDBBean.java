/*
 * Cache row for one support on a zone, stored through xUtils DbUtils; ZoneDbUtil fills it from
 * server beans and reads it back per zone.
 */
package com.renvovel.student.modules.archive.db;

import com.lidroid.xutils.db.annotation.Id;

public class ZoneSupportDBBean {
    /**
     * The server's support id string is the primary key, so saveOrUpdate replaces by it and
     * deleteById removes by it.
     */
    @Id
    public String id;

    public int support_id;//点赞id
    public String user_name;//用户名称
    //点赞学生id
    public String m_student_id;
    /**
     * Links the support to cached zone rows; ZoneDbUtil loads and deletes supports by matching
     * this column.
     */
    public String zone_id;
    //赞创建时间
    public long create_time;

    public int getSupport_id() {
        return support_id;
    }

    public void setSupport_id(int support_id) {
        this.support_id = support_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getM_student_id() {
        return m_student_id;
    }

    public void setM_student_id(String m_student_id) {
        this.m_student_id = m_student_id;
    }

    public String getZone_id() {
        return zone_id;
    }

    public void setZone_id(String zone_id) {
        this.zone_id = zone_id;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}
