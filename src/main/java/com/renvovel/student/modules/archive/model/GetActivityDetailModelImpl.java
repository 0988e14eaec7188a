package com.renvovel.student.modules.archive.model;

import com.renvovel.student.base.BaseModel;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.common.net.URLs;
import com.renvovel.student.modules.archive.vo.GetActivityDetailRequest;

/**
 * 获取活动详情
 */

public class GetActivityDetailModelImpl extends BaseModel {


    //活动详情
    public void getActivityDetail(GetActivityDetailRequest requrest, TransactionListener listener) {
        get(URLs.GETACTIVITYDETAIL, requrest, listener);
    }
}
