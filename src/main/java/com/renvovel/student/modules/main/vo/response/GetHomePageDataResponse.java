/*
 * Response wrapper holding one HomePageBean.
 */
package com.renvovel.student.modules.main.vo.response;

import com.renvovel.student.base.CallbackBaseResponse;
import com.renvovel.student.modules.main.beans.HomePageBean;

public class GetHomePageDataResponse extends CallbackBaseResponse {

    public HomePageBean data;

    /**
     * Prints only data, not inherited fields, and string concatenation turns a missing data into
     * the text "null".
     */
    @Override
    public String toString() {
        return "GetHomePageDataResponse{" +
                "data=" + data +
                '}';
    }
}
