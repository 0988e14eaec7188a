/*
 * Request carrying one int type, set only through its single constructor; no no-arg constructor is
 * declared.
 */
package com.renvovel.student.modules.archive.vo;

import com.renvovel.student.base.BaseRequest;

public class AcademicRecordRequest extends BaseRequest {
    public int type; //类型 1 我的学记录 2好友学术记录 3老师添加记录

    public AcademicRecordRequest(int type){
        this.type = type;
    }
}
