/*
 * Request for student archives that pages by last_id; the no-arg constructor leaves last_id at 0,
 * and the other constructor sets it directly.
 */
package com.renvovel.student.modules.archive.vo;

import com.renvovel.student.base.BaseRequest;

public class GetStudentArchivesRequest extends BaseRequest {
    public int last_id;  //成长档案 可选 最后一条数据的id 上下滑加载

    public GetStudentArchivesRequest() {
        super();
    }

    public GetStudentArchivesRequest(int last_id) {
        this.last_id = last_id;
    }
}
