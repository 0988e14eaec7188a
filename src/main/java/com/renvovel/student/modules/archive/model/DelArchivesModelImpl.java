/*
 * Requests archive deletion by sending the DelArchivesRequest to URLs.archivesDelete with the
 * inherited get rather than post, so it goes out as a GET call.
 */
package com.renvovel.student.modules.archive.model;

import com.renvovel.student.base.BaseModel;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.common.net.URLs;
import com.renvovel.student.modules.archive.vo.DelArchivesRequest;

/**
 * 档案删除
 */

public class DelArchivesModelImpl extends BaseModel {
    public void delArchive(DelArchivesRequest request, TransactionListener listener) {
        get(URLs.archivesDelete, request, listener);
    }
}
