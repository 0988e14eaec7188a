package com.renvovel.student.modules.archive.vo;

import com.renvovel.student.base.BaseResponse;

/**
 * Answer of liking or unliking a record: data.id is the like, data.evaluation_id the record.
 */
public class SupportArchivesResponse extends BaseResponse {

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String evaluation_id;

        public int getId() {
            return id;
        }

        public String getEvaluation_id() {
            return evaluation_id;
        }
    }
}
