package com.renvovel.student.modules.archive.vo;

import com.renvovel.student.base.BaseResponse;

/**
 * Answer of adding a comment: data.id is the new comment's id.
 */
public class AddCommentResponse extends BaseResponse {

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int id;

        public int getId() {
            return id;
        }
    }
}
