/*
 * Adds three string fields to the BaseSingAnswer data and parcels them after the parent's values.
 */
package com.renvovel.student.modules.practice.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class SnippetAnswer extends BaseSingAnswer implements Parcelable {

    public String mid_file;
    public String userwords;
    public String banzou_file;

    /**
     * Reads mid_file, userwords and then banzou_file after the parent constructor has consumed the
     * BaseSingAnswer values. writeToParcel writes them in that same order, so any change to one
     * order must be copied to the other.
     */
    protected SnippetAnswer(Parcel in) {
        super(in);
        mid_file = in.readString();
        userwords = in.readString();
        banzou_file = in.readString();
    }

    public static final Creator<SnippetAnswer> CREATOR = new Creator<SnippetAnswer>() {
        @Override
        public SnippetAnswer createFromParcel(Parcel in) {
            return new SnippetAnswer(in);
        }

        @Override
        public SnippetAnswer[] newArray(int size) {
            return new SnippetAnswer[size];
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
