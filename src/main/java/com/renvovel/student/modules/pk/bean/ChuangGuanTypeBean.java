package com.renvovel.student.modules.pk.bean;

import com.lidroid.xutils.db.annotation.Id;

/**
 * One game card of the level challenge list. The list fragment caches the rows per user and type
 * in the IM database, keyed by id = uid + "_" + uniqueu_code.
 */
public class ChuangGuanTypeBean {
    @Id
    private String id;
    private String uid;
    private int type;
    private String tid;
    private String uniqueu_code;
    private String image;
    private String add_gold_num;
    private String mine_level;
    private String honor_name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTid() {
        return tid;
    }

    public String getUniqueu_code() {
        return uniqueu_code;
    }

    public String getImage() {
        return image;
    }

    public String getAdd_gold_num() {
        return add_gold_num;
    }

    public String getMine_level() {
        return mine_level;
    }

    public String getHonor_name() {
        return honor_name;
    }

    public void setHonor_name(String honor_name) {
        this.honor_name = honor_name;
    }
}
