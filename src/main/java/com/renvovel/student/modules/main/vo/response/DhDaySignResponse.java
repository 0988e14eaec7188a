/*
 * Maps a week of sign-in records, where week_data holds up to seven day entries and each entry
 * keeps its record fields as strings. today is a string and today_signed an int, both read beside
 * the week.
 */
package com.renvovel.student.modules.main.vo.response;

import com.google.gson.annotations.SerializedName;
import com.renvovel.student.base.CallbackBaseResponse;

public class DhDaySignResponse extends CallbackBaseResponse {

    public SignBean data;

    public class SignBean {
        public WeekBean week_data;
        public String today;
        public int today_signed;

        public class WeekBean {

            /**
             * Gson maps JSON key "1" onto this field because digit keys can't be Java identifiers,
             * and days 2 to 7 follow the same pattern, e.g. key "7" fills seventh.
             */
            @SerializedName("1")
            public DayBean first;
            @SerializedName("2")
            public DayBean second;
            @SerializedName("3")
            public DayBean third;
            @SerializedName("4")
            public DayBean fourth;
            @SerializedName("5")
            public DayBean fifth;
            @SerializedName("6")
            public DayBean sixth;
            @SerializedName("7")
            public DayBean seventh;

            public class DayBean {
                public String create_time;
                public String school_id;
                public String id;
                public String m_student_id;
                public String date;
            }
        }

    }
}
