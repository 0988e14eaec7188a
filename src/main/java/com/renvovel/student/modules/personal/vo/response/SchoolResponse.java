/*
 * Wraps a list of SchoolBean in data. The constructors let callers set message, status and list
 * together, the list alone, or nothing.
 */
package com.renvovel.student.modules.personal.vo.response;

import com.renvovel.student.base.CallbackBaseResponse;
import com.renvovel.student.modules.personal.beans.SchoolBean;

import java.util.List;

public class SchoolResponse extends CallbackBaseResponse {
    public List<SchoolBean> data;

    public SchoolResponse(String message, int status, List<SchoolBean> data) {
        super(message, status);
        this.data = data;
    }

    public SchoolResponse(List<SchoolBean> data) {
        this.data = data;
    }

    public SchoolResponse() {

    }
}
