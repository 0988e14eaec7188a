/*
 * Holds one record keyed by uid through the xUtils Id annotation, with user_power, user_gold, a
 * last login time and online_time; every field is public and also has a getter and setter.
 */
package com.renvovel.student.modules.pk.bean;

import com.lidroid.xutils.db.annotation.Id;

public class GameBean {

    /**
     * uid : 123456
     * user_power : 1000
     * user_gold : 1000
     * last_login_time : 1497937382000
     * online_time : 0
     */
    @Id
    public String uid;
    public int user_power;
    public int user_gold;
    /**
     * last_login_time is a String although the sample value is all digits, so callers must parse
     * it before any comparison or arithmetic.
     */
    public String last_login_time;
    /**
     * online_time is a long and starts at 0, matching the sample value.
     */
    public long online_time;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getUser_power() {
        return user_power;
    }

    public void setUser_power(int user_power) {
        this.user_power = user_power;
    }

    public int getUser_gold() {
        return user_gold;
    }

    public void setUser_gold(int user_gold) {
        this.user_gold = user_gold;
    }

    public String getLast_login_time() {
        return last_login_time;
    }

    public void setLast_login_time(String last_login_time) {
        this.last_login_time = last_login_time;
    }

    public long getOnline_time() {
        return online_time;
    }

    public void setOnline_time(long online_time) {
        this.online_time = online_time;
    }
}
