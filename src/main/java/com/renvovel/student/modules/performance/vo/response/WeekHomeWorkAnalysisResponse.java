/*
 * Its Data wraps one two-level map from an outer int key to an inner int key to a
 * PracticeAnalysisBean list. Data is Parcelable with the same layout as the questions block of
 * PerformanceAnalysisResponse: outer size, then for each outer entry its key, its inner size and
 * its key/list pairs. writeToParcel writes this layout and the Parcel constructor, reached through
 * CREATOR, reads it back in that order.
 */
package com.renvovel.student.modules.performance.vo.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.renvovel.student.base.CallbackBaseResponse;
import com.renvovel.student.modules.performance.beans.PracticeAnalysisBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 每周作业分析
 */
public class WeekHomeWorkAnalysisResponse extends CallbackBaseResponse {
    /**
     * data starts as a Data holding an empty map, so it is non-null until replaced.
     */
    public Data data = new Data();

    public static class Data implements Parcelable {
        public LinkedHashMap<Integer, LinkedHashMap<Integer, ArrayList<PracticeAnalysisBean>>> data;



        public Data() {
            data = new LinkedHashMap<>();
        }

        protected Data(Parcel in) {
            int size = in.readInt();
            // The Parcel constructor doesn't chain to Data(), so the field is null here and gets a
            // new map before filling.
            if (data == null) {
                data = new LinkedHashMap<>();
            }
            for (int i = 0; i < size; i++) {
                Integer type = in.readInt();
                // This local map shadows the field data, which is why the finished inner map is
                // stored through this.data. Without this., the put would target the local map and
                // not compile.
                LinkedHashMap<Integer, ArrayList<PracticeAnalysisBean>> data = new LinkedHashMap<>();

                int length = in.readInt();
                for (int z = 0; z < length; z++) {
                    int type2 = in.readInt();
                    ArrayList<PracticeAnalysisBean> beanList = in.readArrayList(PracticeAnalysisBean.class.getClassLoader());
                    data.put(type2, beanList);
                }
                this.data.put(type, data);
            }
        }

        /**
         * Prints only the map, labeled questions.
         */
        @Override
        public String toString() {
            return "Data{" +
                    ", questions=" + data +
                    '}';
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {

            // For example, {1: {4: [x]}} is written as 1, 1, 1, 4, [x]: outer size, outer key,
            // inner size, inner key, list. An empty map writes only 0.
            dest.writeInt(data.size());
            for (Map.Entry<Integer, LinkedHashMap<Integer, ArrayList<PracticeAnalysisBean>>> entry : data.entrySet()) {
                Integer key = entry.getKey();
                dest.writeInt(key);
                LinkedHashMap<Integer, ArrayList<PracticeAnalysisBean>> value = entry.getValue();
                dest.writeInt(value.size());
                for (Map.Entry<Integer, ArrayList<PracticeAnalysisBean>> nestEntry : value.entrySet()) {
                    Integer nKey = nestEntry.getKey();
                    dest.writeInt(nKey);
                    ArrayList<PracticeAnalysisBean> nList = nestEntry.getValue();
                    dest.writeList(nList);
                }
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
