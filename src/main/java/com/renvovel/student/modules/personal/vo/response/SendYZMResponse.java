/*
 * Result of a send request; its data flag stays false until set and is read through isData.
 */
package com.renvovel.student.modules.personal.vo.response;

import com.renvovel.student.base.CallbackBaseResponse;

public class SendYZMResponse extends CallbackBaseResponse {

    public boolean data;

    public boolean isData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }
}
