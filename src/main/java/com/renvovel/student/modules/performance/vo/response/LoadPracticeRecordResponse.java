/*
 * Its Data holds practice accuracy, used time, analysis text and a questions map from an int key
 * to PracticeAnalysisBean lists. Data is Parcelable. writeToParcel flattens the three strings,
 * then the key array, then each key followed by its list. The Parcel constructor, reached through
 * CREATOR, reads that same sequence back in the same order to rebuild the map.
 */
package com.renvovel.student.modules.performance.vo.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.renvovel.student.base.CallbackBaseResponse;
import com.renvovel.student.modules.performance.beans.PracticeAnalysisBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Set;

public class LoadPracticeRecordResponse extends CallbackBaseResponse {
    public Data data;

    public static class Data implements Parcelable {
        public String practice_accuracy;
        public String used_time;
        public String analytical;
        public LinkedHashMap<Integer, ArrayList<PracticeAnalysisBean>> questions;

        /**
         * Reads fields in exactly the order writeToParcel wrote them. A Parcel has no field names,
         * so any change on one side must be mirrored on the other.
         */
        protected Data(Parcel in) {
            practice_accuracy = in.readString();
            used_time = in.readString();
            analytical = in.readString();

            // The key array is read only to learn how many entries follow, because each key is
            // read again as an int before its list. For keys 1 and 2 the parcel holds [1,2], then
            // 1, list, 2, list, so the loop runs twice.
            Object[] objects = in.readArray(Integer.class.getClassLoader());
            // questions has no initializer and this constructor has not set it, so a fresh
            // LinkedHashMap is made here. Inserting in read order keeps the written key order.
            if (questions == null) {
                questions = new LinkedHashMap<>();
            }
            for (Object o : objects) {
                Integer i = in.readInt();
                questions.put(i, in.readArrayList(PracticeAnalysisBean.class.getClassLoader()));
            }
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(practice_accuracy);
            dest.writeString(used_time);
            dest.writeString(analytical);

            // A LinkedHashMap's keySet iterates in insertion order, so the key array and the
            // key/list pairs after it come out in the same order.
            Set<Integer> set = questions.keySet();
            dest.writeArray(set.toArray());
            for (Integer type : set) {
                dest.writeInt(type);
                dest.writeList(questions.get(type));
            }
        }

        @Override
        public int describeContents() {
            return 0;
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
    }
}
