/*
 * Response for a specified-practice load: a practice id plus questions grouped under integer keys
 * in a LinkedHashMap. Data is Parcelable so it can be passed between Android components.
 * writeToParcel and the Parcel constructor must write and read in exactly the same order.
 * Iterating the LinkedHashMap keeps the keys in insertion order across the round trip.
 */
package com.renvovel.student.modules.practice.vo.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.renvovel.student.base.CallbackBaseResponse;
import com.renvovel.student.modules.practice.beans.PracticeBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Set;

public class LoadSpecifiedPracticeResponse extends CallbackBaseResponse{

    public Data data;

    public static class Data implements Parcelable{

        public String practice_id;//本次练习的id
        public LinkedHashMap<Integer,ArrayList<PracticeBean>> questions;//本次练习具体内容

        public Data(String practice_id, LinkedHashMap<Integer,ArrayList<PracticeBean>> questions) {
            this.practice_id = practice_id;
            this.questions = questions;
        }
        public Data(){

        }

        /**
         * Mirrors writeToParcel. The key array is read only to learn how many entries follow; each
         * entry's actual key comes from the readInt that precedes its list.
         */
        protected Data(Parcel in) {
            practice_id = in.readString();
            Object[] keys = in.readArray(Integer.class.getClassLoader());
            if (questions == null) {
                questions = new LinkedHashMap<>();
            }
            for (Object key : keys) {
                int k = in.readInt();
                ArrayList<PracticeBean> values = in.readArrayList(PracticeBean.class.getClassLoader());
                questions.put(k,values);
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

        /**
         * 0 declares that the parcel holds no special objects such as file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(practice_id);
            // questions must be non-null here. For example, {3:[a], 1:[b]} is written as the id,
            // the array [3, 1], then 3, [a], 1, [b].
            Set<Integer> keys = questions.keySet();
            dest.writeArray(keys.toArray());
            for (Integer key : keys) {
                dest.writeInt(key);
                dest.writeList(questions.get(key));
            }
        }
    }
}
