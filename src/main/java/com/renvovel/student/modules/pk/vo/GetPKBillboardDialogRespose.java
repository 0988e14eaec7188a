/*
 * Response wrapper whose data field holds a list of PKClassBean entries.
 */
package com.renvovel.student.modules.pk.vo;

import com.renvovel.student.base.CallbackBaseResponse;
import com.renvovel.student.modules.pk.bean.PKClassBean;

import java.util.List;

public class GetPKBillboardDialogRespose extends CallbackBaseResponse {


    public List<PKClassBean> data;
}
