/*
 * Adds a tempo and a rhythm file to the BaseSingAnswer data and parcels them after the parent's
 * values.
 */
package com.renvovel.student.modules.practice.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 节奏
 */
public class RhythmAnswer extends BaseSingAnswer implements Parcelable {

    /**
     * bpm is stored as a String, so numeric use needs parsing.
     */
    public String bpm;
    public String rhythm_file;

    /**
     * Reads rhythm_file before bpm, the reverse of their declaration order. writeToParcel writes
     * them in the same reversed order, and both methods must change together.
     */
    protected RhythmAnswer(Parcel in) {
        super(in);
        rhythm_file = in.readString();
        bpm = in.readString();
    }

    public static final Creator<RhythmAnswer> CREATOR = new Creator<RhythmAnswer>() {
        @Override
        public RhythmAnswer createFromParcel(Parcel in) {
            return new RhythmAnswer(in);
        }

        @Override
        public RhythmAnswer[] newArray(int size) {
            return new RhythmAnswer[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(rhythm_file);
        dest.writeString(bpm);
    }
}
