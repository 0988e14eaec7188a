/*
 * Wraps a year of growth values on top of CallbackBaseResponse. data holds the year's total and a
 * list with one GrowMonthBean per month. Totals, values and period bounds are all Strings, so any
 * sum or date handling is left to the caller.
 */
package com.renvovel.student.modules.myHomeWork.vo.response;

import com.renvovel.student.base.CallbackBaseResponse;

import java.util.List;

/**
 * This year's growth: the total and one entry per month with its period and growth value.
 */
public class GetGrowthYearDetailResponse extends CallbackBaseResponse {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private String growth_total;
        private List<GrowMonthBean> data;

        public String getGrowth_total() {
            return growth_total;
        }

        public List<GrowMonthBean> getData() {
            return data;
        }

        /**
         * One month: the start and end of its period and the growth value gained in it.
         */
        public static class GrowMonthBean {
            private String start_time;
            private String end_time;
            private String grow_val;

            public String getStart_time() {
                return start_time;
            }

            public String getEnd_time() {
                return end_time;
            }

            public String getGrow_val() {
                return grow_val;
            }
        }
    }
}
