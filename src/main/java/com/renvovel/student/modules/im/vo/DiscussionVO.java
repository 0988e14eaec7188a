/*
 * Discussion record made Parcelable so it can travel in Intents or Bundles; the protected
 * constructor and writeToParcel mirror each other field by field.
 */
package com.renvovel.student.modules.im.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class DiscussionVO implements Parcelable{
    public String topic;
    public int is_open;
    public int is_classroom;
    /**
     * create_time and update_time are held as int here, unlike the String times in
     * AddDisMemberBean.
     */
    public int create_time;
    public int update_time;
    public int uid;
    public int id;
    public String head;
    public int classroom_id;

    /**
     * Reads nine values in writeToParcel's order: topic, six ints, head, then classroom_id; adding
     * a field means inserting it at the same position on both sides.
     */
    protected DiscussionVO(Parcel in) {
        topic = in.readString();
        is_open = in.readInt();
        is_classroom = in.readInt();
        create_time = in.readInt();
        update_time = in.readInt();
        uid = in.readInt();
        id = in.readInt();
        head = in.readString();
        classroom_id = in.readInt();
    }

    /**
     * Static CREATOR required by Parcelable; createFromParcel delegates to the protected
     * constructor and newArray only allocates an empty array.
     */
    public static final Creator<DiscussionVO> CREATOR = new Creator<DiscussionVO>() {
        @Override
        public DiscussionVO createFromParcel(Parcel in) {
            return new DiscussionVO(in);
        }

        @Override
        public DiscussionVO[] newArray(int size) {
            return new DiscussionVO[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(topic);
        dest.writeInt(is_open);
        dest.writeInt(is_classroom);
        dest.writeInt(create_time);
        dest.writeInt(update_time);
        dest.writeInt(uid);
        dest.writeInt(id);
        dest.writeString(head);
        dest.writeInt(classroom_id);
    }
}
