/*
 * Holds the query for loading test results: student_id, type, page, time and exam_type. The
 * four-argument constructor turns an optional string into the int exam_type, and neither
 * constructor sets time.
 */
package com.renvovel.student.modules.performance.vo.request;

import com.renvovel.student.base.BaseRequest;
import com.renvovel.student.utils.StringUtils;

public class LoadTestResultRequest extends BaseRequest {
    public int student_id;
    public int type;
    public int page;
    public LoadTestResultRequest(int student_id, int type, int page, String exam_type_str) {
        this.student_id = student_id;
        this.type = type;
        this.page = page;

        // When StringUtils.isEmpty reports the string empty, exam_type keeps its default 0.
        // Otherwise "3" becomes 3, and a non-numeric string makes Integer.parseInt throw
        // NumberFormatException out of the constructor.
        if (!StringUtils.isEmpty(exam_type_str)){
            exam_type= Integer.parseInt(exam_type_str);
        }
    }

    public LoadTestResultRequest() {
    }

    public int time;
    public int  exam_type;
}
