/*
 * Describes a forward target, either a friend, a group chat or a discussion by type, and is passed
 * between Android components as a Parcelable. Getters and setters cover every field except uid,
 * which is reached only directly.
 */
package com.renvovel.student.modules.im.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class ForwardBean implements Parcelable {

	public int fid;
	public int dis_id;
	public String markName;
	public String id;
	public String name;
	public String head_url;
	public int type;// 1 好友 2群聊 3讨论组
	public String sex;
	public int uid;

	public int getFid() {
		return fid;
	}

	public void setFid(int fid) {
		this.fid = fid;
	}

	public int getDis_id() {
		return dis_id;
	}

	public void setDis_id(int dis_id) {
		this.dis_id = dis_id;
	}

	public String getMarkName() {
		return markName;
	}

	public void setMarkName(String markName) {
		this.markName = markName;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getHead_url() {
		return head_url;
	}

	public void setHead_url(String head_url) {
		this.head_url = head_url;
	}

	/**
	 * Leaves every int at 0 and every string null.
	 */
	public ForwardBean() {
		super();
	}

	/**
	 * Reads in the order writeToParcel writes, which starts with name and head_url and differs
	 * from the declaration order; keep both methods in step when adding a field.
	 */
	protected ForwardBean(Parcel in) {
		name = in.readString();
		head_url = in.readString();
		type = in.readInt();
		dis_id = in.readInt();
		fid = in.readInt();
		uid = in.readInt();
		sex = in.readString();
		id = in.readString();
		markName = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Every field is written here, so a rebuilt bean matches the original field for field.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name);
		dest.writeString(head_url);
		dest.writeInt(type);
		dest.writeInt(dis_id);
		dest.writeInt(fid);
		dest.writeInt(uid);
		dest.writeString(sex);
		dest.writeString(id);
		dest.writeString(markName);
	}

	public static final Creator<ForwardBean> CREATOR = new Creator<ForwardBean>() {
		@Override
		public ForwardBean createFromParcel(Parcel in) {
			return new ForwardBean(in);
		}

		@Override
		public ForwardBean[] newArray(int size) {
			return new ForwardBean[size];
		}
	};

}
