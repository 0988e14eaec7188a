/*
 * Holds a feedback submission: client type, text, student id, device info and version. The
 * five-argument constructor fills all of them, and the empty one leaves them at Java defaults.
 */
package com.renvovel.student.modules.personal.vo.request;

import com.renvovel.student.base.BaseRequest;

public class FeedbackRequest extends BaseRequest {

    /**
     * Parameter names differ from the fields they fill: clientType goes to client, studentId to
     * student_id and mobileInfo to mobile_info.
     */
    public FeedbackRequest(int clientType, String content, int studentId, String mobileInfo, String version) {
        this.client = clientType;
        this.content = content;
        this.student_id = studentId;
        this.mobile_info = mobileInfo;
        this.version = version;
    }

    public FeedbackRequest() {
    }

    public int client;
    public String content;
    public int student_id;
    public String mobile_info;
    public String version;

}
