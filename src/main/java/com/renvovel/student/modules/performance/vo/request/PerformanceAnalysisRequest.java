/*
 * Carries an int student_id plus a paper_id and a practice_id, both held as strings.
 */
package com.renvovel.student.modules.performance.vo.request;

import com.renvovel.student.base.BaseRequest;

public class PerformanceAnalysisRequest extends BaseRequest {
    public PerformanceAnalysisRequest() {
    }

    public PerformanceAnalysisRequest(int student_id, String paper_id, String practice_id) {
        this.student_id = student_id;
        this.paper_id = paper_id;
        this.practice_id = practice_id;
    }

    public int student_id;
    /**
     * paper_id and practice_id default to the string "-1" when the no-argument constructor is
     * used; the three-argument constructor overwrites both with whatever it is given, null
     * included.
     */
    public String paper_id = "-1";
    public String practice_id = "-1";
}
