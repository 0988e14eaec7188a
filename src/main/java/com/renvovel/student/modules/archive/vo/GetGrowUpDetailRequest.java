/*
 * Request naming one growth archive by evaluation_id for a detail fetch; the no-arg constructor
 * leaves the id at 0.
 */
package com.renvovel.student.modules.archive.vo;

import com.renvovel.student.base.BaseRequest;

public class GetGrowUpDetailRequest extends BaseRequest {
    public int evaluation_id; //成长档案id

    public GetGrowUpDetailRequest() {
        super();
    }

    public GetGrowUpDetailRequest(int evaluation_id) {
        this.evaluation_id = evaluation_id;
    }
}
