/*
 * Fetches activity lists from three fixed URLs. Each call takes the same GetActivityRequest type
 * and hands the caller's listener to BaseModel unchanged.
 */
package com.renvovel.student.modules.main.model;

import com.renvovel.student.base.BaseModel;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.common.net.URLs;
import com.renvovel.student.modules.archive.vo.GetActivityRequest;

public class GetActivityModelImpl extends BaseModel {
    /**
     * Only this list is fetched with get. The school list and outside list below go through post,
     * using the same request type.
     */
    public void getActivity(GetActivityRequest getActivityRequest,TransactionListener responseListener){
        get(URLs.getActivityList,getActivityRequest,responseListener);
    }

    public void getActivitySchoolDataList(GetActivityRequest getActivityRequest, TransactionListener activityListener) {
        post(URLs.getActivitySchoolDataList,getActivityRequest,activityListener);
    }

    public void getActivityOutsideDataList(GetActivityRequest getActivityRequest, TransactionListener activityListener) {
        post(URLs.getActivityOutsideDataList,getActivityRequest,activityListener);
    }
}
