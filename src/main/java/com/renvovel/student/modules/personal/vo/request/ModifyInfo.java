/*
 * Request to modify one item of info, given by an int id, an int type and a string key. The
 * three-argument constructor sets all three fields, and the empty one leaves them at defaults.
 */
package com.renvovel.student.modules.personal.vo.request;

import com.renvovel.student.base.BaseRequest;

public class ModifyInfo extends BaseRequest {

    /**
     * id : 1
     * type : 1
     * key : 收藏的问题修改int
     */

    public ModifyInfo(int id, int type, String key) {
        this.id = id;
        this.type = type;
        this.key = key;
    }

    public ModifyInfo() {
    }

    public int id;
    public int type;
    public String key;

}
