/*
 * Records textbook study progress by sending the request as a GET to the uploadTextbookStudyRecord
 * URL through BaseModel.
 */
package com.renvovel.student.modules.practice.model;

import com.renvovel.student.base.BaseModel;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.common.net.URLs;
import com.renvovel.student.modules.practice.vo.request.UploadBookRequest;

public class UploadBookModelImpl extends BaseModel {

    /**
     * Although the method is named as an upload, it uses get, not post.
     */
    public void uploadTextbookStudyRecord(UploadBookRequest request, TransactionListener listener) {
        get(URLs.uploadTextbookStudyRecord, request, listener);
    }
}
