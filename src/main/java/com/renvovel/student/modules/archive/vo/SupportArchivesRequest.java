/*
 * Request that sets the support state of one archive. Both constructor arguments are int, so
 * passing state and evaluation_id in reverse order compiles silently but sends swapped values.
 */
package com.renvovel.student.modules.archive.vo;

import com.renvovel.student.base.BaseRequest;

public class SupportArchivesRequest extends BaseRequest {
    public int evaluation_id;     //成长档案id
    public int state; //赞的状态

    public SupportArchivesRequest() {
        super();
    }

    public SupportArchivesRequest(int evaluation_id, int state) {
        this.evaluation_id = evaluation_id;
        this.state = state;
    }
}
