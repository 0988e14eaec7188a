/*
 * Describes one member of a discussion group, saved through xUtils and passed as a Parcelable. A
 * second constructor builds a placeholder entry for a function button, using fields kept out of
 * both storage and the parcel.
 */
package com.renvovel.student.modules.im.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Transient;

public class DiscussionMemberBean implements Parcelable{

	@NoAutoIncrement
	public String id;
	public int uid;
	public int dis_id;
	public String disMakeName;
	public String nickName;
	public String head_img;
	public String name;
	public int sex;
	public int del;
	public int uuid;

	/**
	 * Neither stored nor parceled: after a parcel round trip isFunctionBtn is false and type is 0.
	 */
	@Transient
	public boolean isFunctionBtn;
	//判断是 添加还是删除
	@Transient
	public int type;

	public DiscussionMemberBean() {
	}

	public DiscussionMemberBean(boolean isFunctionBtn, int type) {
		this.isFunctionBtn = isFunctionBtn;
		this.type = type;
	}

	/**
	 * Reads in the same order writeToParcel writes; the two must change together.
	 */
	protected DiscussionMemberBean(Parcel in) {
		id = in.readString();
		uid = in.readInt();
		dis_id = in.readInt();
		disMakeName = in.readString();
		nickName = in.readString();
		head_img = in.readString();
		name = in.readString();
		sex = in.readInt();
		del = in.readInt();
		uuid = in.readInt();
	}

	public static final Creator<DiscussionMemberBean> CREATOR = new Creator<DiscussionMemberBean>() {
		@Override
		public DiscussionMemberBean createFromParcel(Parcel in) {
			return new DiscussionMemberBean(in);
		}

		@Override
		public DiscussionMemberBean[] newArray(int size) {
			return new DiscussionMemberBean[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeInt(uid);
		dest.writeInt(dis_id);
		dest.writeString(disMakeName);
		dest.writeString(nickName);
		dest.writeString(head_img);
		dest.writeString(name);
		dest.writeInt(sex);
		dest.writeInt(del);
		dest.writeInt(uuid);
	}
}
