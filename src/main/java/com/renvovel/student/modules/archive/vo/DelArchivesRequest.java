/*
 * Request naming one archive to delete by evaluation_id; the no-arg constructor leaves the id at 0
 * until it is assigned.
 */
package com.renvovel.student.modules.archive.vo;

import com.renvovel.student.base.BaseRequest;

public class DelArchivesRequest extends BaseRequest {
    public int evaluation_id; //成长档案id

    public DelArchivesRequest() {
        super();
    }

    public DelArchivesRequest(int evaluation_id) {
        this.evaluation_id = evaluation_id;
    }
}
