/*
 * Response wrapper whose Data holds question lists grouped under int keys and can travel in an
 * Android Parcel. writeToParcel emits the entry count, then each key followed by its list. The
 * Parcel constructor reads the same sequence back into a new LinkedHashMap, so key order survives
 * the round trip.
 */
package com.renvovel.student.modules.pk.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.renvovel.student.base.CallbackBaseResponse;
import com.renvovel.student.modules.practice.beans.PracticeBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class GetPkMasterQuestionsResponse extends CallbackBaseResponse {

    public Data data;

    public static class Data implements Parcelable {
        /**
         * Keeps keys in insertion order; writeToParcel calls size() on it, so it must be set
         * before parceling.
         */
        public LinkedHashMap<Integer, ArrayList<PracticeBean>> questions;


        public Data() {
        }


        protected Data(Parcel in) {
            // A count of zero yields an empty, non-null map.
            int size = in.readInt();
            if (questions == null)
                questions = new LinkedHashMap<>();
            for (int i = 0; i < size; i++) {
                Integer key = in.readInt();
                // PracticeBean's class loader lets the list elements be unparceled.
                ArrayList<PracticeBean> beans = in.readArrayList(PracticeBean.class.getClassLoader());
                questions.put(key, beans);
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
            // Write order here must mirror the Parcel constructor: the count first, then a key and
            // its list for each entry.
            dest.writeInt(questions.size());
            for (Map.Entry<Integer, ArrayList<PracticeBean>> entry : questions.entrySet()) {
                dest.writeInt(entry.getKey());
                dest.writeList(entry.getValue());
            }
        }


        @Override
        public String toString() {
            return "Data{" +
                    "questions=" + questions +
                    '}';
        }
    }

}
