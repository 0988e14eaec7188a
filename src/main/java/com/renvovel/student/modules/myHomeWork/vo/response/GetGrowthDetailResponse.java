/*
 * Wraps one page of a student's growth records on top of the shared fields of
 * CallbackBaseResponse. The payload nests twice: data (DataBeanX) holds a summary DataBean, also
 * named data, and the page's record list. Every value, counts included, arrives as a String, so
 * callers parse numbers themselves.
 */
package com.renvovel.student.modules.myHomeWork.vo.response;

import com.renvovel.student.base.CallbackBaseResponse;

import java.util.List;

/**
 * One page of growth records. data.data holds this period's growth value and what each source
 * added to it; data.list the records of the page.
 */
public class GetGrowthDetailResponse extends CallbackBaseResponse {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    /**
     * Read as getData().getData() for the summary and as getData().getList() for the records; each
     * one is null when its part was never filled.
     */
    public static class DataBeanX {
        private DataBean data;
        private List<ListBean> list;

        public DataBean getData() {
            return data;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * The period's growth value is in score, followed by one field per source. All of them are
         * text, and nothing here checks that the parts add up to the total.
         */
        public static class DataBean {
            private String score;
            private String attendance;
            private String review;
            private String exam;
            private String homewrok;
            private String electronic_teaching;
            private String scanning_error;
            private String archives;
            private String other;

            public String getScore() {
                return score;
            }

            public String getAttendance() {
                return attendance;
            }

            public String getReview() {
                return review;
            }

            public String getExam() {
                return exam;
            }

            public String getHomewrok() {
                return homewrok;
            }

            public String getElectronic_teaching() {
                return electronic_teaching;
            }

            public String getScanning_error() {
                return scanning_error;
            }

            public String getArchives() {
                return archives;
            }

            public String getOther() {
                return other;
            }
        }

        /**
         * One record: its description, the growth it added and its creation time, all kept as text
         * as received.
         */
        public static class ListBean {
            private String description;
            private String growth;
            private String create_time;

            public String getDescription() {
                return description;
            }

            public String getGrowth() {
                return growth;
            }

            public String getCreate_time() {
                return create_time;
            }
        }
    }
}
