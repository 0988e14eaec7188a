/*
 * Response wrapper whose Data carries room_id, user_type, match_type, match_time, user_name and
 * question lists grouped under int keys, and can travel in an Android Parcel. The Parcel
 * constructor must read values in exactly the order writeToParcel writes them: four ints, the
 * name, the entry count, then each key with its list. Shifting one read would assign later values
 * to the wrong fields.
 */
package com.renvovel.student.modules.pk.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.renvovel.student.base.CallbackBaseResponse;
import com.renvovel.student.modules.practice.beans.PracticeBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class PkMasterMatchResponse extends CallbackBaseResponse {
    public Data data;

    public static class Data implements Parcelable {
        public int room_id;
        public int user_type;
        public int match_type;
        public int match_time;
        public String user_name;
        /**
         * Insertion-ordered, so parceling keeps the order in which the keys were added; it must be
         * non-null when writeToParcel runs.
         */
        public LinkedHashMap<Integer, ArrayList<PracticeBean>> question_list;

        public Data() {
        }


        protected Data(Parcel in) {
            room_id = in.readInt();
            user_type = in.readInt();
            match_type = in.readInt();
            match_time = in.readInt();
            user_name = in.readString();
            // Entry count written after user_name; a count of zero gives an empty map.
            int size = in.readInt();
            if (question_list == null)
                question_list = new LinkedHashMap<>();
            for (int i = 0; i < size; i++) {
                Integer key = in.readInt();
                // Elements are unparceled with PracticeBean's class loader.
                ArrayList<PracticeBean> beans = in.readArrayList(PracticeBean.class.getClassLoader());
                question_list.put(key, beans);
            }
        }

        public static final Creator<Data> CREATOR = new Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel in) {
                return new Data(in);
            }

            @Override
            public Data[] newArray(int size) {
                return new Data[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // For example, room 7 with two groups writes 7, user_type, match_type, match_time,
            // user_name, 2, then key1, list1, key2, list2.
            dest.writeInt(room_id);
            dest.writeInt(user_type);
            dest.writeInt(match_type);
            dest.writeInt(match_time);
            dest.writeString(user_name);
            dest.writeInt(question_list.size());
            for (Map.Entry<Integer, ArrayList<PracticeBean>> entry : question_list.entrySet()) {
                dest.writeInt(entry.getKey());
                dest.writeList(entry.getValue());
            }
        }

        @Override
        public String toString() {
            return "Data{" +
                    "room_id=" + room_id +
                    "user_type=" + user_type +
                    "match_type=" + match_type +
                    "match_time=" + match_time +
                    "user_name=" + user_name +
                    ", question_list=" + question_list +
                    '}';
        }
    }
}
