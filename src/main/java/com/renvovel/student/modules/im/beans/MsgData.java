/*
 * One chat message: text style settings plus a list of typed parts, each tagged with one of the
 * constants below.
 */
package com.renvovel.student.modules.im.beans;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天消息对象
 */
public class MsgData {
	
	public static final int SIMPLE_DATA = 0;
	public static final int PICTURE_DATA = 1;
	public static final int FACE_DATA = 2;
	public static final int GAME_SHARE_DATA = 3;
	public static final int GAME_INVITE_DATA = 6; //对战邀请
	
	public String underline;
	public int color;
	public String font;
	public int size;
	public boolean bold;
	public boolean italic;
	/**
	 * Separate from the type carried by each entry in datas.
	 */
	public int type; //自己的type
	public List<BaseData> datas;
	
	/**
	 * Starts datas as an empty list, so adding parts needs no null check.
	 */
	public MsgData() {
		super();
		datas = new ArrayList<BaseData>();
	}

	@Override
	public String toString() {
		return "MsgData{" +
				"underline='" + underline + '\'' +
				", color=" + color +
				", font='" + font + '\'' +
				", size=" + size +
				", bold=" + bold +
				", italic=" + italic +
				", type=" + type +
				", datas=" + datas +
				'}';
	}
}
