/*
 * Carries one message search hit and implements Parcelable so it can be passed between Android
 * components through a Parcel. The Parcel constructor must read fields in exactly the order
 * writeToParcel writes them: id, uid, fromId, createTime, mark_name, friend_name, content, isMine,
 * url, gender, disId.
 */
package com.renvovel.student.modules.im.vo.db;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 搜索   消息model
 */
public class SearchMessageVO implements Parcelable{
    public String id;
    public String uid;
    public String fromId;
    /**
     * disId is declared fifth, but it is written and read last in the parcel, so declaration order
     * does not set parcel order.
     */
    public int disId;
    public long createTime;
    public String mark_name;
    public String friend_name;
    public String content;
    public boolean isMine;
    public String url;
    public String gender;

    public SearchMessageVO() {
    }

    public SearchMessageVO(Parcel in) {
        id = in.readString();
        uid = in.readString();
        fromId = in.readString();
        createTime = in.readLong();
        mark_name = in.readString();
        friend_name = in.readString();
        content = in.readString();
        // isMine travels as one byte, 1 for true and 0 for false; any non-zero byte reads back as
        // true.
        isMine = in.readByte() != 0;
        url = in.readString();
        gender = in.readString();
        disId = in.readInt();
    }

    /**
     * CREATOR is the static field that the Android Parcelable contract looks up to rebuild single
     * instances and typed arrays.
     */
    public static final Creator<SearchMessageVO> CREATOR = new Creator<SearchMessageVO>() {
        @Override
        public SearchMessageVO createFromParcel(Parcel in) {
            return new SearchMessageVO(in);
        }

        @Override
        public SearchMessageVO[] newArray(int size) {
            return new SearchMessageVO[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(uid);
        dest.writeString(fromId);
        dest.writeLong(createTime);
        dest.writeString(mark_name);
        dest.writeString(friend_name);
        dest.writeString(content);
        dest.writeByte((byte) (isMine ? 1 : 0));
        dest.writeString(url);
        dest.writeString(gender);
        dest.writeInt(disId);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
