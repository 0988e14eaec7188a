/*
 * Uploads a through-level result: the UploadThroughResultRequest goes to URLs.uploadThroughResult
 * through the inherited get, and only the listener receives the outcome.
 */
package com.renvovel.student.modules.pk.model;

import com.renvovel.student.base.BaseModel;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.common.net.URLs;
import com.renvovel.student.modules.pk.vo.request.UploadThroughResultRequest;

public class UploadThroughResultModelImp extends BaseModel {
    public void uploadThroughResult(UploadThroughResultRequest request, TransactionListener listener){
        get(URLs.uploadThroughResult,request,listener);
    }
}
