package com.renvovel.student.modules.pk.bean;

import com.lidroid.xutils.db.annotation.Id;

/**
 * A classmate who can be challenged. Stored in the class PK database; the columns are the ones its
 * upgrade copies. isCheck is the selection in the challenge dialog.
 */
public class PKClassBean {
    @Id
    private String id;
    private String school_id;
    private String student_no;
    private String name;
    private String home_mobile;
    private String create_time;
    private String state;
    private String room_id;
    private int ranking;
    private boolean isCheck;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getRanking() {
        return ranking;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}
