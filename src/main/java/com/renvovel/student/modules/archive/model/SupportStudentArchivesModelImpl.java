/*
 * Sends a support request for a growth archive by passing SupportArchivesRequest to
 * URLs.archivesAddSupport via get; the outcome reaches the caller through the supplied listener.
 */
package com.renvovel.student.modules.archive.model;

import com.renvovel.student.base.BaseModel;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.common.net.URLs;
import com.renvovel.student.modules.archive.vo.SupportArchivesRequest;

/**
 * 给成长档案点赞
 */

public class SupportStudentArchivesModelImpl extends BaseModel {

    public void supportArchives(SupportArchivesRequest request, TransactionListener listener) {
        get(URLs.archivesAddSupport, request, listener);
    }

}
