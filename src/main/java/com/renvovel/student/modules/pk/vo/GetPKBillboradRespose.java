/*
 * Response wrapper whose data field holds a single PKBillboradBean object.
 */
package com.renvovel.student.modules.pk.vo;

import com.renvovel.student.base.CallbackBaseResponse;
import com.renvovel.student.modules.pk.bean.PKBillboradBean;

/**排行榜数据
 */


public class GetPKBillboradRespose extends CallbackBaseResponse {

    public PKBillboradBean data;
}
