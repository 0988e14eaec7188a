/*
 * Sends the growth ranking request through the inherited get call on the URLs.getGrowthRanking
 * endpoint, handing the caller's listener to get.
 */
package com.renvovel.student.modules.myHomeWork.model;

import com.renvovel.student.base.BaseModel;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.common.net.URLs;
import com.renvovel.student.modules.myHomeWork.vo.GetGrowthRankingRequest;

public class GetGrowRankingModelImpl extends BaseModel {

    /**
     * Takes the request type from the vo package, not vo.request, and passes it and the listener
     * to get without checking them.
     */
    public void getGrowthRanking(GetGrowthRankingRequest growthRankingRequest,TransactionListener listener){
        get(URLs.getGrowthRanking,growthRankingRequest,listener);
    }
}
