package com.renvovel.student.modules.archive.vo;

import com.renvovel.student.base.BaseRequest;

public class AddCommentRequest extends BaseRequest {
    public int evaluation_id; //成长档案id
    public String content;  //评论
    public int type; //评论类型 1图文 2视频 3照片 4学术 5成员 6身份 7艺体 8勋章 9联系人赞了
    public int to_id; //回复的评论id 评论成长档案时为0 回复评论时传对应评论序号

    public AddCommentRequest() {
        super();
    }

    /**
     * To comment on the archive itself, pass to_id 0. To reply, pass the id of the comment being
     * answered.
     */
    public AddCommentRequest(int evaluation_id, String content, int type, int to_id) {
        this.evaluation_id = evaluation_id;
        this.content = content;
        this.type = type;
        this.to_id = to_id;
    }
}
