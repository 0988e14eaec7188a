/*
 * Another sung-answer record that adds banzou_file, mid_file and userwords to BaseSingAnswer, sent
 * through a Parcel.
 */
package com.renvovel.student.modules.practice.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class DuoAnswer extends BaseSingAnswer implements Parcelable {

    public String banzou_file;
    public String mid_file;
    public String userwords;

    protected DuoAnswer(Parcel in) {
        super(in);
        banzou_file = in.readString();
        mid_file = in.readString();
        userwords = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent fields go first, then the three strings in the same order the constructor reads
        // them back.
        super.writeToParcel(dest, flags);
        dest.writeString(banzou_file);
        dest.writeString(mid_file);
        dest.writeString(userwords);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Needed by Android to rebuild a DuoAnswer; createFromParcel passes the parcel to the
     * protected constructor.
     */
    public static final Creator<DuoAnswer> CREATOR = new Creator<DuoAnswer>() {
        @Override
        public DuoAnswer createFromParcel(Parcel in) {
            return new DuoAnswer(in);
        }

        @Override
        public DuoAnswer[] newArray(int size) {
            return new DuoAnswer[size];
        }
    };
}
