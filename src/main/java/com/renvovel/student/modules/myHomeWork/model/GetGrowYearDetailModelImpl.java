/*
 * Asks for growth year detail through the inherited get call on the URLs.getGrowthMonthDetail
 * endpoint.
 */
package com.renvovel.student.modules.myHomeWork.model;

import com.renvovel.student.base.BaseModel;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.common.net.URLs;

public class GetGrowYearDetailModelImpl extends BaseModel {
    /**
     * Takes only a listener, so no request object goes with this call.
     */
    public void getGrowthYearDetail(TransactionListener listener){
        get(URLs.getGrowthMonthDetail, listener);
    }
}
