/*
 * Carries the same two extra fields as RhythmAnswer, in the same parcel layout after the
 * BaseSingAnswer values, but as a separate class with its own CREATOR.
 */
package com.renvovel.student.modules.practice.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class RhythmMonicaAnswer extends BaseSingAnswer implements Parcelable {

    public String bpm;
    public String rhythm_file;

    /**
     * The parent constructor must run first because BaseSingAnswer's values lead the parcel. After
     * it, rhythm_file is read first and bpm second, matching writeToParcel.
     */
    protected RhythmMonicaAnswer(Parcel in) {
        super(in);
        rhythm_file = in.readString();
        bpm = in.readString();
    }

    public static final Creator<RhythmMonicaAnswer> CREATOR = new Creator<RhythmMonicaAnswer>() {
        @Override
        public RhythmMonicaAnswer createFromParcel(Parcel in) {
            return new RhythmMonicaAnswer(in);
        }

        @Override
        public RhythmMonicaAnswer[] newArray(int size) {
            return new RhythmMonicaAnswer[size];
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
