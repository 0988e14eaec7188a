/*
 * Carries review questions grouped by integer key, and Data can be passed between Android
 * components as a Parcelable. writeToParcel writes review_id, the map size, then each key followed
 * by its list. The Parcel constructor reads these back in exactly that order into a LinkedHashMap,
 * so group order survives the round trip. CREATOR is the hook Android uses to rebuild instances
 * and arrays.
 */
package com.renvovel.student.modules.main.vo.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.renvovel.student.base.CallbackBaseResponse;
import com.renvovel.student.modules.practice.beans.PracticeBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class GetReviewQuestionResponse extends CallbackBaseResponse {

    public Data data;

    public static class Data implements Parcelable {

        public int review_id;
        /**
         * Insertion-ordered map from group key to that group's questions, and the parcel round
         * trip keeps this order.
         */
        public LinkedHashMap<Integer, ArrayList<PracticeBean>> questions;

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(review_id);
            // The count goes first so the reader knows how many key and list pairs follow.
            dest.writeInt(questions.size());
            for (Map.Entry<Integer, ArrayList<PracticeBean>> entry : questions.entrySet()) {
                dest.writeInt(entry.getKey());
                // writeList stores each element with Parcel's generic value encoding, so the
                // reader must supply a class loader that can load PracticeBean.
                dest.writeList(entry.getValue());
            }
        }

        public Data() {
        }

        /**
         * Reads fields in the same order writeToParcel wrote them, and any change to one side must
         * be mirrored in the other.
         */
        protected Data(Parcel in) {
            review_id = in.readInt();
            int s = in.readInt();
            if (questions == null) {
                questions = new LinkedHashMap<>();
            }
            for (int i = 0; i < s; i++) {
                Integer key = in.readInt();
                // PracticeBean's class loader lets the elements be unmarshalled as that type.
                ArrayList<PracticeBean> value = in.readArrayList(PracticeBean.class.getClassLoader());
                questions.put(key, value);
            }
        }

        public static final Creator<Data> CREATOR = new Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel source) {
                return new Data(source);
            }

            @Override
            public Data[] newArray(int size) {
                return new Data[size];
            }
        };

        @Override
        public String toString() {
            return "Data{" +
                    "review_id=" + review_id +
                    ", questions=" + questions +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
