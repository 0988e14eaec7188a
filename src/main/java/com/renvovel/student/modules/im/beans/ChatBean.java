/*
 * Holds one chat message with its sender, receiver, text, image details, send state and discussion
 * details, and travels between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor handle the same fields in the same order, so the two must change together. Beans
 * that share a nonzero msgId are equal and hash alike.
 */
package com.renvovel.student.modules.im.beans;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableString;

import com.lidroid.xutils.db.annotation.Id;

public class ChatBean implements Parcelable{

	public ChatBean() {

	}

	public ChatBean(String content) {
		super();
		this.content = content;
	}

	public ChatBean(boolean isMine, String content, int content_type) {
		super();
		this.isMine = isMine;
		this.content = content;
		this.content_type = content_type;
	}

	@Id
	public String id;
	public int fromId;   //发送者
	public int uid;      //接受者
	public int msgId;
	/**
	 * Defaults to true, so beans built with the no-argument or content constructor count as the
	 * user's own message.
	 */
	public boolean isMine = true;
	public String content;
	public String friend_name;
	public long timeLog;
	public String headerUrl;
	/**
	 * Starts at -1 and is not written to the parcel, so a bean rebuilt from a parcel also has -1.
	 */
	public int type = -1;
	/**1 text 2 txt_img 3 image*/
	public int content_type;

	public String image_thumbnail;
	public int image_size;
	public int image_width;
	public int image_height;
	public String imagePath;
	public int progress;
	public boolean isUploaded;
	public int message_send_status;
	//本地消息创建时间
	public long createTime;

	public String sex;
	public String mark_name;

	public int disId;
	public String disMarkName;
	public boolean is_dis;

	/**
	 * Held in memory only: it is not parceled, so it is null after a parcel round trip.
	 */
	public SpannableString spannableString;
	public SpannableString getSpannableString() {
		return spannableString;
	}

	public void setSpannableString(SpannableString spannableString) {
		this.spannableString = spannableString;
	}

	public String getFriend_name() {
		return friend_name;
	}

	public void setFriend_name(String friend_name) {
		this.friend_name = friend_name;
	}

	/**
	 * Reads fields in exactly the order writeToParcel writes them, so adding or moving a field on
	 * one side only shifts every later read. Booleans come back from a byte, where any nonzero
	 * value means true.
	 */
	protected ChatBean(Parcel in) {
		id = in.readString();
		fromId = in.readInt();
		uid = in.readInt();
		msgId = in.readInt();
		isMine = in.readByte() != 0;
		content = in.readString();
		friend_name = in.readString();
		timeLog = in.readLong();
		content_type = in.readInt();
		image_thumbnail = in.readString();
		imagePath = in.readString();
		progress = in.readInt();
		isUploaded = in.readByte() != 0;
		message_send_status = in.readInt();
		createTime = in.readLong();
		image_height = in.readInt();
		image_width = in.readInt();
		image_size = in.readInt();
		disId = in.readInt();
		is_dis = in.readByte() != 0;
		sex = in.readString();
		headerUrl = in.readString();
		disMarkName = in.readString();
	}

	@Override
	public boolean equals(Object o) {
		// Beans with the same nonzero msgId are equal; the default 0 means no id has been assigned yet.
		// Otherwise only the same instance is equal.
		if (o instanceof ChatBean) {
			if (msgId != 0 && ((ChatBean) o).msgId == msgId) {
				return true;
			}
		}
		return super.equals(o);
	}

	@Override
	public int hashCode() {
		// Matches equals: a bean with msgId 42 hashes to 42, so two beans with that id land in the
		// same bucket; with msgId 0 the identity hash is used.
		return msgId != 0 ? msgId : super.hashCode();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeInt(fromId);
		dest.writeInt(uid);
		dest.writeInt(msgId);
		dest.writeByte((byte) (isMine ? 1 : 0));
		dest.writeString(content);
		dest.writeString(friend_name);
		dest.writeLong(timeLog);
		dest.writeInt(content_type);
		dest.writeString(image_thumbnail);
		dest.writeString(imagePath);
		dest.writeInt(progress);
		dest.writeByte((byte) (isUploaded ? 1 : 0));
		dest.writeInt(message_send_status);
		dest.writeLong(createTime);
		dest.writeInt(image_height);
		dest.writeInt(image_width);
		dest.writeInt(image_size);
		dest.writeInt(disId);
		dest.writeByte((byte) (is_dis ? 1 : 0));
		dest.writeString(sex);
		dest.writeString(headerUrl);
		dest.writeString(disMarkName);
	}

	public static final Creator<ChatBean> CREATOR = new Creator<ChatBean>() {
		@Override
		public ChatBean createFromParcel(Parcel in) {
			return new ChatBean(in);
		}

		@Override
		public ChatBean[] newArray(int size) {
			return new ChatBean[size];
		}
	};
}
