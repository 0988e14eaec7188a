/*
 * Sung answer record with the same three extra strings as AccompanimentAnswer, carried through a
 * Parcel after everything BaseSingAnswer writes.
 */
package com.renvovel.student.modules.practice.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class CooperationAnswer extends BaseSingAnswer implements Parcelable {

    public String banzou_file;
    public String mid_file;
    public String userwords;

    /**
     * After super consumes the 11 inherited values, this reads banzou_file, mid_file and
     * userwords. The order must stay matched with writeToParcel, or the fields receive each
     * other's data.
     */
    protected CooperationAnswer(Parcel in) {
        super(in);
        banzou_file = in.readString();
        mid_file = in.readString();
        userwords = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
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
     * Android looks up this field to unmarshal the class.
     */
    public static final Creator<CooperationAnswer> CREATOR = new Creator<CooperationAnswer>() {
        @Override
        public CooperationAnswer createFromParcel(Parcel in) {
            return new CooperationAnswer(in);
        }

        @Override
        public CooperationAnswer[] newArray(int size) {
            return new CooperationAnswer[size];
        }
    };
}
