/*
 * Both values are plain strings with getters only; update_time is text, so comparing it with
 * another time needs parsing or an exact string match.
 */
package com.renvovel.student.modules.main.vo.response;

import com.renvovel.student.base.BaseResponse;

/**
 * 游戏资源包：url_file 为 zip 地址，update_time 为资源更新时间
 */
public class GetResouceResponse extends BaseResponse {

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String url_file;
        private String update_time;

        public String getUrl_file() {
            return url_file;
        }

        public String getUpdate_time() {
            return update_time;
        }
    }
}
