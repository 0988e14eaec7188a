/*
 * Asks for configuration by school; the only field is the school id set in the constructor.
 */
package com.renvovel.student.modules.personal.vo.request;

import com.renvovel.student.base.BaseRequest;

public class GetCfgRequest extends BaseRequest {

    /**
     * school_id : 4958
     */

    public int school_id;

    public GetCfgRequest(int school_id) {
        this.school_id = school_id;
    }
}
