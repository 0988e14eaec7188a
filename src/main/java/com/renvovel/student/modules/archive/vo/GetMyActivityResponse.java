package com.renvovel.student.modules.archive.vo;

import com.renvovel.student.base.BaseResponse;

import java.util.List;

/**
 * One page of the records that the student handed in for an activity.
 */
public class GetMyActivityResponse extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One handed-in record. state "1" under review, "2" passed, other values refused; stype
         * "1" music, "2" art, "-1" not republishable. create_time is in seconds.
         */
        public static class ListBean {
            private String activity_school_id;
            private String stype;
            private String state;
            private String remark;
            private String create_time;
            private String video_url;
            private List<String> image_list;

            public String getActivity_school_id() {
                return activity_school_id;
            }

            public String getStype() {
                return stype;
            }

            public String getState() {
                return state;
            }

            public String getRemark() {
                return remark;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getVideo_url() {
                return video_url;
            }

            public List<String> getImage_list() {
                return image_list;
            }
        }
    }
}
