/*
 * Holds a response whose data maps integer keys to lists of PracticeBean. The keys stay in
 * insertion order because the map is a LinkedHashMap. Data implements Parcelable so it can pass
 * between Android components. writeToParcel writes the entry count, then each key followed by its
 * list. The Parcel constructor reads them back in that same order, so the two sides must be
 * changed together.
 */
package com.renvovel.student.modules.practice.vo.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.renvovel.student.base.CallbackBaseResponse;
import com.renvovel.student.modules.practice.beans.PracticeBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class EBookTestResponse extends CallbackBaseResponse {
    public Data data;

    public static class Data implements Parcelable {
        public LinkedHashMap<Integer, ArrayList<PracticeBean>> questions;

        public Data() {
        }

        protected Data(Parcel in) {
            int size = in.readInt();
            // No field initializer sets questions, so it is always null at this point and a new
            // map is made before filling. Each key is read before its list, mirroring
            // writeToParcel.
            if (questions == null) questions = new LinkedHashMap<>();
            for (int i = 0; i < size; i++) {
                Integer key = in.readInt();
                //noinspection unchecked
                ArrayList<PracticeBean> value = in.readArrayList(PracticeBean.class.getClassLoader());
                questions.put(key, value);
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
        public String toString() {
            return "Data{" +
                    ", questions=" + questions +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // A null questions map is written as an empty one. The no-arg constructor leaves it null.
            dest.writeInt(questions == null ? 0 : questions.size());
            if (questions != null) for (Map.Entry<Integer, ArrayList<PracticeBean>> entry : questions.entrySet()) {
                dest.writeInt(entry.getKey());
                dest.writeList(entry.getValue());
            }
        }
    }
}
