/*
 * Request that names a textbook by textbook_id and an operation by type. Both values are public
 * fields and are also reachable through plain getters and setters.
 */
package com.renvovel.student.modules.eBook.vo;

import com.renvovel.student.base.BaseRequest;

/**
 * ============================================================
 * <p/>
 * 描    述：教材--增删改查 Request
 * <p/>
 * ============================================================
 **/

public class OperatingBookRequest extends BaseRequest {
    public int textbook_id;

    public int type;

    public int getTextbook_id() {
        return textbook_id;
    }

    public void setTextbook_id(int textbook_id) {
        this.textbook_id = textbook_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

}
