/*
 * Logout request carrying the student id as a string; the no-argument constructor leaves it null.
 */
package com.renvovel.student.modules.personal.vo.request;

import com.renvovel.student.base.BaseRequest;

public class LogoutRequest extends BaseRequest {

    /**
     * student_id : 82
     */

    public LogoutRequest(String studentId) {
        this.student_id = studentId;
    }

    public LogoutRequest() {
    }

    public String student_id;
}
