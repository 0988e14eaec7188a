/*
 * Fetches a resource with a GET to a fixed URL. It sends the given GetResourceRequest with the
 * call and passes the caller's listener to BaseModel unchanged.
 */
package com.renvovel.student.modules.main.model;

import com.renvovel.student.base.BaseModel;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.common.net.URLs;
import com.renvovel.student.modules.main.vo.request.GetResourceRequest;

public class GetRecourceModelImpl extends BaseModel {
    public void getRecource(GetResourceRequest request,TransactionListener responseListener){
        get(URLs.getResource,request,responseListener);
    }
}
