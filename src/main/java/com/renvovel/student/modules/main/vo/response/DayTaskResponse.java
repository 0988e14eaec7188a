/*
 * Response wrapper whose data field carries one HomeTaskBean parsed from the reply.
 */
package com.renvovel.student.modules.main.vo.response;

import com.renvovel.student.base.CallbackBaseResponse;
import com.renvovel.student.modules.main.beans.HomeTaskBean;

public class DayTaskResponse extends CallbackBaseResponse {
    public HomeTaskBean data;
}
