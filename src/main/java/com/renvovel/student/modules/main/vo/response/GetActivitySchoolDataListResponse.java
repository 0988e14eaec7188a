/*
 * Parses one page of school activities into ListBean items that Java serialization can write out
 * whole. Values are read through getters only. state, stype and grades are all strings, so callers
 * compare them as text rather than as numbers.
 */
package com.renvovel.student.modules.main.vo.response;

import com.renvovel.student.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 校内活动列表（分页）。时间均为秒数的字符串；state 1 未发布、2 已发布、3 已结束；stype 1 音乐、2 美术；
 * grades 为逗号分隔的年级
 */
public class GetActivitySchoolDataListResponse extends BaseResponse {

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
         * Serializable works here because every field is a String or an int; a field of a
         * non-serializable type would make serializing a ListBean fail.
         */
        public static class ListBean implements Serializable {
            private int id;
            private String title;
            private String content;
            private String img_url;
            private String organizer;
            private String address;
            /**
             * Several grades share one string, so matching a single grade means splitting it
             * first; a plain contains check would find grade 1 inside 11.
             */
            private String grades;
            private String state;
            private String stype;
            private String start_time;
            private String end_time;
            private String create_time;
            private String update_time;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getImg_url() {
                return img_url;
            }

            public String getOrganizer() {
                return organizer;
            }

            public String getAddress() {
                return address;
            }

            public String getGrades() {
                return grades;
            }

            public String getState() {
                return state;
            }

            public String getStype() {
                return stype;
            }

            public String getStart_time() {
                return start_time;
            }

            public String getEnd_time() {
                return end_time;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getUpdate_time() {
                return update_time;
            }
        }
    }
}
