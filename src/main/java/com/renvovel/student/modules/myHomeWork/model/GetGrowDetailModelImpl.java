/*
 * Sends the growth detail request through the inherited get call on the URLs.getGrowthDetail
 * endpoint, handing the caller's listener to get.
 */
package com.renvovel.student.modules.myHomeWork.model;

import com.renvovel.student.base.BaseModel;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.common.net.URLs;
import com.renvovel.student.modules.myHomeWork.vo.request.GetGrowthDetailRequest;

public class GetGrowDetailModelImpl extends BaseModel {

    /**
     * Does no checks of its own: the request and the listener go to get as they are.
     */
    public void getGrowthDetail(GetGrowthDetailRequest growthRankingRequest,TransactionListener listener){
        get(URLs.getGrowthDetail,growthRankingRequest,listener);
    }
}
