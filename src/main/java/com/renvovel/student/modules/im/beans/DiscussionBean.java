/*
 * Describes one discussion group, with its name, size, creator, classroom link and open, shield
 * and delete state, for storage through xUtils and for passing as a Parcelable. The same class
 * also serves as a title row in a list through isTitle and titleType, which are neither stored nor
 * parceled.
 */
package com.renvovel.student.modules.im.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Transient;

public class DiscussionBean implements Parcelable{

	@NoAutoIncrement
	public String id;
	public int uid;
	public int dis_id;
	public String dis_name;
	public String headerUrl;
	public int dis_size;
	public int createUid;
	public boolean is_classroom_dis;
	public boolean is_open;
	public String create_time;
	public String update_time;
	/**
	 * Starts as the string "0" rather than null.
	 */
	public String del = "0";
	public String is_shield;
	public int classroom_id;

	/**
	 * Left out of both the table and the parcel, so a bean rebuilt from a parcel has isTitle false
	 * and titleType 0.
	 */
	@Transient
	public boolean isTitle = false;
	@Transient
	public int titleType;


	public DiscussionBean() {
	}

	/**
	 * Builds a title row; every data field stays at its default, with del still "0".
	 */
	public DiscussionBean(boolean isTitle, int titleType) {
		this.isTitle=isTitle;
		this.titleType=titleType;
	}

	/**
	 * Must read in the same order writeToParcel writes; booleans come back with any nonzero byte
	 * meaning true.
	 */
	protected DiscussionBean(Parcel in) {
		id = in.readString();
		uid = in.readInt();
		dis_id = in.readInt();
		dis_name = in.readString();
		headerUrl = in.readString();
		dis_size = in.readInt();
		createUid = in.readInt();
		is_classroom_dis = in.readByte() != 0;
		is_open = in.readByte() != 0;
		create_time = in.readString();
		update_time = in.readString();
		del = in.readString();
		is_shield = in.readString();
		classroom_id = in.readInt();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeInt(uid);
		dest.writeInt(dis_id);
		dest.writeString(dis_name);
		dest.writeString(headerUrl);
		dest.writeInt(dis_size);
		dest.writeInt(createUid);
		dest.writeByte((byte) (is_classroom_dis ? 1 : 0));
		dest.writeByte((byte) (is_open ? 1 : 0));
		dest.writeString(create_time);
		dest.writeString(update_time);
		dest.writeString(del);
		dest.writeString(is_shield);
		dest.writeInt(classroom_id);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<DiscussionBean> CREATOR = new Creator<DiscussionBean>() {
		@Override
		public DiscussionBean createFromParcel(Parcel in) {
			return new DiscussionBean(in);
		}

		@Override
		public DiscussionBean[] newArray(int size) {
			return new DiscussionBean[size];
		}
	};

	@Override
	public String toString() {
		return "DiscussionBean{" +
				"id='" + id + '\'' +
				", uid=" + uid +
				", dis_id=" + dis_id +
				", dis_name='" + dis_name + '\'' +
				", headerUrl='" + headerUrl + '\'' +
				", dis_size=" + dis_size +
				", createUid=" + createUid +
				", is_classroom_dis=" + is_classroom_dis +
				", is_open=" + is_open +
				", create_time='" + create_time + '\'' +
				", update_time='" + update_time + '\'' +
				", del='" + del + '\'' +
				", is_shield='" + is_shield + '\'' +
				", classroom_id=" + classroom_id +
				", isTitle=" + isTitle +
				", titleType=" + titleType +
				'}';
	}
}
