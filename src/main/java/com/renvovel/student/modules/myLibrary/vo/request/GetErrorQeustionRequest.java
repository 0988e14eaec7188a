/*
 * Request value holding a type code, a student id and a page number; the no-argument constructor
 * leaves all three fields at zero.
 */
package com.renvovel.student.modules.myLibrary.vo.request;

import com.renvovel.student.base.BaseRequest;

public class GetErrorQeustionRequest extends BaseRequest{
    public int stype;
    public int student_id;
    public int page;

    public GetErrorQeustionRequest() {
    }

    public GetErrorQeustionRequest(int stype, int student_id, int page) {
        this.stype = stype;
        this.student_id = student_id;
        this.page = page;
    }
}
