/*
 * Carries an int type, a string id and an optional string qid. The two-argument constructor leaves
 * qid null, while the three-argument one sets it.
 */
package com.renvovel.student.modules.performance.vo.request;

import com.renvovel.student.base.BaseRequest;

public class ReviewErrorAnalysisRequest extends BaseRequest {

    public ReviewErrorAnalysisRequest(int type, String id) {
        this.type = type;
        this.id = id;
    }

    public ReviewErrorAnalysisRequest(int type, String id, String qid) {
        this.type = type;
        this.id = id;
        this.qid = qid;
    }

    public int type;
    public String qid;
    public String id;


}
