/*
 * Sends a ShareStatisticsRequest with a GET to a fixed URL, passing the caller's listener
 * unchanged to BaseModel's get.
 */
package com.renvovel.student.modules.main.model;

import com.renvovel.student.base.BaseModel;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.common.net.URLs;
import com.renvovel.student.modules.main.vo.request.ShareStatisticsRequest;

public class ShareStatisticsModelImpl extends BaseModel {
    public void shareStatistics(ShareStatisticsRequest shareStatisticsRequest, TransactionListener responseListener){
    get(URLs.shareStatistics,shareStatisticsRequest,responseListener);
}
}
