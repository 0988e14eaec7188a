/*
 * Response carrying a room_id and question lists grouped under integer keys, with Data made
 * Parcelable so it can be written into an Android Parcel. writeToParcel lays out room_id, then the
 * entry count, then each key followed by its list, and the Parcel constructor reads them back in
 * exactly that order. Changing the order or types on one side without the other makes the read
 * misalign.
 */
package com.renvovel.student.modules.pk.vo.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.renvovel.student.base.CallbackBaseResponse;
import com.renvovel.student.modules.practice.beans.PracticeBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class InviteFriendPKResponse extends CallbackBaseResponse {

    public Data data;

    public static class Data implements Parcelable {
        public int room_id;
        /**
         * LinkedHashMap keeps insertion order, so entries are written and restored in the same
         * order they were added.
         */
        public LinkedHashMap<Integer, ArrayList<PracticeBean>> question_list;

        /**
         * No-argument constructor for building an empty instance; room_id starts at 0 and
         * question_list at null.
         */
        public Data() {
        }

        protected Data(Parcel in) {
            room_id = in.readInt();
            // This count drives the loop below; if two entries were written, two key-and-list
            // pairs are read back.
            int size = in.readInt();
            if (question_list == null) {
                question_list = new LinkedHashMap<>();
            }
            for (int i = 0; i < size; i++) {
                Integer pos = in.readInt();
                // PracticeBean's class loader is passed so the list elements can be recreated from
                // the parcel.
                ArrayList<PracticeBean> list = in.readArrayList(PracticeBean.class.getClassLoader());
                question_list.put(pos, list);
            }
        }

        /**
         * Parcelable needs this static CREATOR to rebuild Data instances and arrays of them.
         */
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
                    "room_id=" + room_id +
                    ", questions=" + question_list +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(room_id);
            // question_list must be non-null here because size() is called on it, and each key
            // must be non-null because writeInt unboxes it.
            dest.writeInt(question_list.size());
            for(Map.Entry<Integer, ArrayList<PracticeBean>> entry : question_list.entrySet()) {
                dest.writeInt(entry.getKey());
                dest.writeList(entry.getValue());
            }
        }
    }
}
