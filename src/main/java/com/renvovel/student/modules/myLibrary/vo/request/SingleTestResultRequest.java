/*
 * Request value pairing a student id with a result string, both set together by its constructor.
 */
package com.renvovel.student.modules.myLibrary.vo.request;

import com.renvovel.student.base.BaseRequest;

public class SingleTestResultRequest extends BaseRequest {
    public int student_id;
    public String result;

    public SingleTestResultRequest(int student_id, String result) {
        this.student_id = student_id;
        this.result = result;
    }
}
