/*
 * Reply to the full-update request, carrying a single ZipBean as data.
 */
package com.renvovel.student.modules.im.vo.response;

import com.renvovel.student.base.CallbackBaseResponse;
import com.renvovel.student.modules.im.beans.ZipBean;

/**
 * ZipResponse    返回ZipBean
 *
 */

public class ZipResponse extends CallbackBaseResponse {

    public ZipBean data;

}
