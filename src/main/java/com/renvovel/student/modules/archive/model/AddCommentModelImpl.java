/*
 * Sends a new archive comment by posting the AddCommentRequest to URLs.archivesAddComment through
 * the inherited post, and hands the caller's listener along for the outcome.
 */
package com.renvovel.student.modules.archive.model;

import com.renvovel.student.base.BaseModel;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.common.net.URLs;
import com.renvovel.student.modules.archive.vo.AddCommentRequest;

/**
 * 评论model
 */

public class AddCommentModelImpl extends BaseModel {

    public void addComment(AddCommentRequest request, TransactionListener listener) {
        post(URLs.archivesAddComment, request, listener);
    }
}
