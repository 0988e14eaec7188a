/*
 * Standalone response holding an int code and a String data, with no base response class.
 */
package com.renvovel.student.modules.login.vo.response;

public class RegistResponse {

    public  int code;
    public String data;

    public RegistResponse(int code, String data) {
        this.code = code;
        this.data = data;
    }

    /**
     * Leaves code at 0 and data null until they are assigned.
     */
    public RegistResponse() {
    }
}
