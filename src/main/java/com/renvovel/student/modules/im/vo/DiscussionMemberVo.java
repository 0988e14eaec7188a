/*
 * Discussion member record that Android can pass between components as a Parcelable: writeToParcel
 * flattens its four fields and CREATOR rebuilds an object from a Parcel.
 */
package com.renvovel.student.modules.im.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class DiscussionMemberVo implements Parcelable{
    public int uid;
    public String head_img;
    public String name;
    public int sex;

    /**
     * Reads fields in the exact order writeToParcel writes them (uid, head_img, name, sex);
     * changing the order on only one side assigns values to the wrong fields.
     */
    protected DiscussionMemberVo(Parcel in) {
        uid = in.readInt();
        head_img = in.readString();
        name = in.readString();
        sex = in.readInt();
    }

    /**
     * Required by Parcelable; Android looks up this static field to unmarshal instances, and
     * newArray only allocates an empty array of the given size.
     */
    public static final Creator<DiscussionMemberVo> CREATOR = new Creator<DiscussionMemberVo>() {
        @Override
        public DiscussionMemberVo createFromParcel(Parcel in) {
            return new DiscussionMemberVo(in);
        }

        @Override
        public DiscussionMemberVo[] newArray(int size) {
            return new DiscussionMemberVo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(uid);
        dest.writeString(head_img);
        dest.writeString(name);
        dest.writeInt(sex);
    }
}
