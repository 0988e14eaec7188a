/*
 * Wraps three POST calls that all take the same CreateArchivesRequest: archive creation plus the
 * enterIntoActivity and enterIntoOutsideActivity endpoints. Each method only picks its URL
 * constant and delegates to the inherited post with the caller's listener, so the request body
 * format is shared by all three.
 */
package com.renvovel.student.modules.archive.model;

import com.renvovel.student.base.BaseModel;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.common.net.URLs;
import com.renvovel.student.modules.archive.vo.CreateArchivesRequest;

/**
 * 发表活动档案
 */

public class CreateArchivesModelImpl extends BaseModel {

    public void createArchives(CreateArchivesRequest request, TransactionListener listener) {
        post(URLs.createArchives, request, listener);
    }

    public void enterIntoActivity(CreateArchivesRequest request, TransactionListener listener) {
        post(URLs.enterIntoActivity, request, listener);
    }


    public void enterIntoOutsideActivity(CreateArchivesRequest request, TransactionListener listener) {
        post(URLs.enterIntoOutsideActivity, request, listener);
    }

}
