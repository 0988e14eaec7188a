/*
 * Sung answer that adds banzou_file, mid_file and userwords to BaseSingAnswer and passes itself
 * through a Parcel. The parcel holds the two BaseAnswer strings, then BaseSingAnswer's seven
 * strings and two ints, then these three strings, 14 values in all.
 */
package com.renvovel.student.modules.practice.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class AccompanimentAnswer extends BaseSingAnswer implements Parcelable {

    public String banzou_file;
    public String mid_file;
    public String userwords;

    /**
     * Calls super first. Reading these three before the parent fields would shift every value by
     * three places.
     */
    protected AccompanimentAnswer(Parcel in) {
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

    public static final Creator<AccompanimentAnswer> CREATOR = new Creator<AccompanimentAnswer>() {
        @Override
        public AccompanimentAnswer createFromParcel(Parcel in) {
            return new AccompanimentAnswer(in);
        }

        @Override
        public AccompanimentAnswer[] newArray(int size) {
            return new AccompanimentAnswer[size];
        }
    };
}
