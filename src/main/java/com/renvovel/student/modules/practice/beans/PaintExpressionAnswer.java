/*
 * Drawing answer that adds one art_pic string to the two BaseAnswer pictures and passes all three
 * through a Parcel in that order.
 */
package com.renvovel.student.modules.practice.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class PaintExpressionAnswer extends BaseAnswer implements Parcelable {

    public String art_pic;

    /**
     * Reads art_pic only after super has consumed the base strings, matching writeToParcel.
     * Swapping these steps would give art_pic the value of a base picture.
     */
    protected PaintExpressionAnswer(Parcel in) {
        super(in);
        art_pic = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(art_pic);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PaintExpressionAnswer> CREATOR = new Creator<PaintExpressionAnswer>() {
        @Override
        public PaintExpressionAnswer createFromParcel(Parcel in) {
            return new PaintExpressionAnswer(in);
        }

        @Override
        public PaintExpressionAnswer[] newArray(int size) {
            return new PaintExpressionAnswer[size];
        }
    };
}
