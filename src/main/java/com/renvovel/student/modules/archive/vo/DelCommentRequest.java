/*
 * Request that deletes one comment inside one archive. Both constructor arguments are int, so
 * passing comment_id and evaluation_id in swapped order still compiles but sends the wrong ids.
 */
package com.renvovel.student.modules.archive.vo;

import com.renvovel.student.base.BaseRequest;

public class DelCommentRequest extends BaseRequest {
    public int evaluation_id; //成长档案ID
    public int comment_id; //评论id

    public DelCommentRequest() {
        super();
    }

    public DelCommentRequest(int evaluation_id, int comment_id) {
        this.evaluation_id = evaluation_id;
        this.comment_id = comment_id;
    }
}
