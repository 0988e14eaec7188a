/*
 * Requests removal of a growth-archive comment by sending DelCommentRequest to
 * URLs.archivesDelComment through the inherited get, the same GET style the archive delete model
 * uses.
 */
package com.renvovel.student.modules.archive.model;

import com.renvovel.student.base.BaseModel;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.common.net.URLs;
import com.renvovel.student.modules.archive.vo.DelCommentRequest;

/**
 * 成长档案评论删除
 */

public class DelCommentModelImpl extends BaseModel {

    public void delComment(DelCommentRequest request, TransactionListener listener) {
        get(URLs.archivesDelComment, request, listener);
    }
}
