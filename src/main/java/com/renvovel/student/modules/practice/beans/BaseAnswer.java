/*
 * Root of the parcel layout for the practice answers. It writes and reads wx_music_pic, then
 * jp_music_pic. Each subclass shown calls this constructor and super.writeToParcel before its own
 * fields, so these two strings always open the parcel.
 */
package com.renvovel.student.modules.practice.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class BaseAnswer implements Parcelable {

    public String wx_music_pic;
    public String jp_music_pic;

    protected BaseAnswer(Parcel in) {
        wx_music_pic = in.readString();
        jp_music_pic = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(wx_music_pic);
        dest.writeString(jp_music_pic);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BaseAnswer> CREATOR = new Creator<BaseAnswer>() {
        @Override
        public BaseAnswer createFromParcel(Parcel in) {
            return new BaseAnswer(in);
        }

        @Override
        public BaseAnswer[] newArray(int size) {
            return new BaseAnswer[size];
        }
    };

}
