/*
 * Carries a practice_id and questions grouped on two integer levels: an outer map of inner maps,
 * each inner map holding PracticeBean lists, all kept in insertion order. Data is Parcelable.
 * writeToParcel writes the id, then the outer count, then for each outer key the key, the inner
 * count and each inner key with its list. The Parcel constructor reads exactly that sequence back,
 * so any change on one side must be mirrored on the other.
 */
package com.renvovel.student.modules.practice.vo.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.renvovel.student.base.CallbackBaseResponse;
import com.renvovel.student.modules.practice.beans.PracticeBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class LoadPracticesResponse extends CallbackBaseResponse {
    public LoadPracticesResponse(String message, int status, Data data) {
        super(message, status);
        this.data = data;
    }

    public LoadPracticesResponse(Data data) {
        this.data = data;
    }

    public LoadPracticesResponse() {
    }

    public LoadPracticesResponse.Data data;


    public static class Data implements Parcelable {
        public String practice_id;
        /**
         * Outer key to inner map, inner key to the questions under it. Example: {1: {3: [a, b]}}
         * is written as the id, outer count 1, key 1, inner count 1, key 3, then the list [a, b].
         */
        public LinkedHashMap<Integer, LinkedHashMap<Integer, ArrayList<PracticeBean>>> questions;

        public Data(String practice_id, LinkedHashMap<Integer, LinkedHashMap<Integer, ArrayList<PracticeBean>>> questions) {
            this.practice_id = practice_id;
            this.questions = questions;
        }

        public Data() {
            // Starting with an empty map lets writeToParcel, which calls questions.size()
            // directly, work on a freshly built Data.
            questions = new LinkedHashMap<>();
        }

        protected Data(Parcel in) {
            practice_id = in.readString();
            int size = in.readInt();
            // Nothing has set questions before this line in this constructor, so it is always null
            // here and a new map is created.
            if (questions == null) questions = new LinkedHashMap<>();
            for (int i = 0; i < size; i++) {
                Integer key = in.readInt();
                LinkedHashMap<Integer, ArrayList<PracticeBean>> value = new LinkedHashMap<>();
                // Each inner map is preceded by its own entry count, read here before its entries.
                int size2 = in.readInt();
                for (int j = 0; j < size2; j++) {
                    Integer tmpkey = in.readInt();
                    //noinspection unchecked
                    ArrayList<PracticeBean> tmpvalue = in.readArrayList(PracticeBean.class.getClassLoader());
                    value.put(tmpkey, tmpvalue);
                }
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
                    "practice_id=" + practice_id +
                    ", questions=" + questions +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(practice_id);
            dest.writeInt(questions.size());
            for (Map.Entry<Integer, LinkedHashMap<Integer, ArrayList<PracticeBean>>> entry : questions.entrySet()) {
                dest.writeInt(entry.getKey());
                LinkedHashMap<Integer, ArrayList<PracticeBean>> value = entry.getValue();
                // The inner count is written before the inner entries so the reader knows how many
                // key and list pairs follow.
                dest.writeInt(value.size());
                for (Map.Entry<Integer, ArrayList<PracticeBean>> entry2 : entry.getValue().entrySet()) {
                    dest.writeInt(entry2.getKey());
                    dest.writeList(entry2.getValue());
                }
            }
        }
    }
}
