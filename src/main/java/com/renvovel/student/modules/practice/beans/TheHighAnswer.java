/*
 * Holds the same three extra fields as SnippetAnswer, with the same parcel layout after the
 * BaseSingAnswer values, but as a separate class with its own CREATOR.
 */
package com.renvovel.student.modules.practice.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class TheHighAnswer extends BaseSingAnswer implements Parcelable {

    public String mid_file;
    public String userwords;
    public String banzou_file;

    /**
     * super(in) must run first because the parent's values lead the parcel. Then mid_file,
     * userwords and banzou_file are read in the order writeToParcel writes them.
     */
    protected TheHighAnswer(Parcel in) {
        super(in);
        mid_file = in.readString();
        userwords = in.readString();
        banzou_file = in.readString();
    }

    public static final Creator<TheHighAnswer> CREATOR = new Creator<TheHighAnswer>() {
        @Override
        public TheHighAnswer createFromParcel(Parcel in) {
            return new TheHighAnswer(in);
        }

        @Override
        public TheHighAnswer[] newArray(int size) {
            return new TheHighAnswer[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(mid_file);
        dest.writeString(userwords);
        dest.writeString(banzou_file);
    }
}
